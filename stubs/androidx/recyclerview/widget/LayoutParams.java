// Stand-in for RecyclerView.LayoutParams (androidx.recyclerview.widget): margin layout params.
package androidx.recyclerview.widget;

import android.view.ViewGroup;

public class LayoutParams extends ViewGroup.MarginLayoutParams {
    public LayoutParams(int width, int height) {
        super(width, height);
    }
}
