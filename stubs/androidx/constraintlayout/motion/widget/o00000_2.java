// Stand-in for ConstraintLayout's view transition (androidx.constraintlayout.motion.widget): only the members this app calls.
package androidx.constraintlayout.motion.widget;

public class o00000_2 {
    /** View tag id that gets the start time of a new transition; -1 when not configured. */
    public int OooOOOo = -1;
    /** View tag id cleared on cancel; -1 when not configured. */
    public int OooOOo0 = -1;
}
