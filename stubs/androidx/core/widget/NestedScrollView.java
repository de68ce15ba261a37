// Stand-in for androidx.core.widget.NestedScrollView: only the members this app calls.
package androidx.core.widget;

import android.content.Context;
import android.widget.ScrollView;

/** A vertical scroll container; the platform ScrollView does the scrolling here. */
public class NestedScrollView extends ScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }

    /** Told about a change of the given scroll view. */
    public interface OnScrollChangeListener {
        void onScrollChange(NestedScrollView view);
    }
}
