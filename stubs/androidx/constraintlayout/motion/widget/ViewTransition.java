// Stand-in for ConstraintLayout's view transition (androidx.constraintlayout.motion.widget): only the members this app calls.
package androidx.constraintlayout.motion.widget;

public class ViewTransition {
    /** View tag id that gets the start time of a new transition; -1 when not configured. */
    public int mSetsTag = -1;
    /** View tag id cleared on cancel; -1 when not configured. */
    public int mClearsTag = -1;
}
