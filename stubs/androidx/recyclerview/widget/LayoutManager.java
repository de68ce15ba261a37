// Stand-in for RecyclerView.LayoutManager (androidx.recyclerview.widget): only the members this app uses.
package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;

public class LayoutManager {
    /** The recycler view this manager lays out, once attached. */
    public ViewGroup recyclerView;
    /** Width of the recycler view. */
    public int width;
    /** Height of the recycler view. */
    public int height;

    /** Child at index, or null when detached. */
    public View getChildAt(int index) {
        return recyclerView == null ? null : recyclerView.getChildAt(index);
    }

    public int getPaddingLeft() {
        return recyclerView == null ? 0 : recyclerView.getPaddingLeft();
    }

    public int getPaddingTop() {
        return recyclerView == null ? 0 : recyclerView.getPaddingTop();
    }

    public int getPaddingRight() {
        return recyclerView == null ? 0 : recyclerView.getPaddingRight();
    }

    public int getPaddingBottom() {
        return recyclerView == null ? 0 : recyclerView.getPaddingBottom();
    }

    public static int getDecoratedLeft(View child) {
        return child.getLeft();
    }

    public static int getDecoratedRight(View child) {
        return child.getRight();
    }

    public static int getDecoratedTop(View child) {
        return child.getTop();
    }

    public static int getDecoratedBottom(View child) {
        return child.getBottom();
    }
}
