// Stand-in for an androidx accessibility view command: only the member this app implements.
package androidx.appcompat.widget;

import android.view.View;

public interface o000OO0O_2 {
    void performAction(View view);
}
