// Stand-in for RecyclerView's ViewBoundsCheck (androidx.recyclerview.widget): only its Callback.
package androidx.recyclerview.widget;

import android.view.View;

public class ViewBoundsCheck {
    public interface Callback {
        int getParentEnd();

        /** Start edge of a child, margin included. */
        int getChildStart(View view);

        View getChildAt(int index);

        int getParentStart();

        /** End edge of a child, margin included. */
        int getChildEnd(View view);
    }
}
