// Stand-in for RecyclerView.LayoutManager (androidx.recyclerview.widget): only the members this app uses.
package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;

public class o0000oo_2 {
    /** The recycler view this manager lays out, once attached. */
    public ViewGroup OooO0O0;
    /** Width of the recycler view. */
    public int OooOOO;
    /** Height of the recycler view. */
    public int OooOOOO;

    /** Child at index, or null when detached. */
    public View OooOo0(int index) {
        return OooO0O0 == null ? null : OooO0O0.getChildAt(index);
    }

    /** Left padding. */
    public int Oooo00O() {
        return OooO0O0 == null ? 0 : OooO0O0.getPaddingLeft();
    }

    /** Top padding. */
    public int Oooo0() {
        return OooO0O0 == null ? 0 : OooO0O0.getPaddingTop();
    }

    /** Right padding. */
    public int Oooo00o() {
        return OooO0O0 == null ? 0 : OooO0O0.getPaddingRight();
    }

    /** Bottom padding. */
    public int Oooo000() {
        return OooO0O0 == null ? 0 : OooO0O0.getPaddingBottom();
    }

    /** Decorated left edge of a child. */
    public static int OooOoOO(View child) {
        return child.getLeft();
    }

    /** Decorated right edge of a child. */
    public static int OooOoo0(View child) {
        return child.getRight();
    }

    /** Decorated top edge of a child. */
    public static int OooOoo(View child) {
        return child.getTop();
    }

    /** Decorated bottom edge of a child. */
    public static int OooOoO0(View child) {
        return child.getBottom();
    }
}
