// Stand-in for appcompat's drop-down list view (androidx.appcompat.widget): a plain ListView.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ListView;

public class DropDownListView extends ListView {
    public DropDownListView(Context context) {
        super(context);
    }
}
