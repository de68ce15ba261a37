// Stand-in for WindowManager's WindowLayoutInfo (androidx.window.layout): only the members this app calls.
package androidx.window.layout;

import java.util.List;

public final class OooOOOO_2 {
    /** The display features (folds, hinges) of the window. */
    public final List<Object> OooO00o;

    public OooOOOO_2(List<Object> displayFeatures) {
        this.OooO00o = displayFeatures;
    }
}
