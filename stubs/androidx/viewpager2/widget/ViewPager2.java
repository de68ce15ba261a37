// Stand-in for androidx ViewPager2 (androidx.viewpager2.widget): only the members this app uses.
package androidx.viewpager2.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class ViewPager2 extends FrameLayout {
    /** Whether user input (and paging actions) is enabled. */
    public boolean userInputEnabled = true;

    private int currentItem;

    public ViewPager2(Context context) {
        super(context);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to item; a negative index is clamped to the first page. */
    public void setCurrentItemInternal(int item, boolean smoothScroll) {
        int target = Math.max(item, 0);
        if (target == currentItem) {
            return;
        }
        currentItem = target;
        requestLayout();
    }
}
