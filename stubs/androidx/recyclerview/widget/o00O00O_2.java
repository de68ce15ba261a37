// Stand-in for RecyclerView's ViewBoundsCheck.Callback (androidx.recyclerview.widget).
package androidx.recyclerview.widget;

import android.view.View;

public interface o00O00O_2 {
    /** Parent end edge. */
    int OooOO0O();

    /** Start edge of a child, margin included. */
    int OooOOO0(View view);

    /** Child at index. */
    View OooOo0o(int index);

    /** Parent start edge. */
    int OooOoO0();

    /** End edge of a child, margin included. */
    int OooOoo0(View view);
}
