// Stand-in for RecyclerView.LayoutParams (androidx.recyclerview.widget): margin layout params.
package androidx.recyclerview.widget;

import android.view.ViewGroup;

public class o0000O0_2 extends ViewGroup.MarginLayoutParams {
    public o0000O0_2(int width, int height) {
        super(width, height);
    }
}
