// Stand-in for appcompat's drop-down list view (androidx.appcompat.widget): a plain ListView.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ListView;

public class o00O0O0 extends ListView {
    public o00O0O0(Context context) {
        super(context);
    }
}
