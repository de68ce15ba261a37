// Stand-in for PictureSelector's RecyclerPreloadView (com.luck.picture.lib.widget): only the members this app calls.
package com.luck.picture.lib.widget;

import android.content.Context;
import android.widget.GridView;

/** The media grid; enabledLoadMore says whether scrolling to the end asks for the next page. */
public class RecyclerPreloadView extends GridView {
    public boolean enabledLoadMore;

    public RecyclerPreloadView(Context context) {
        super(context);
    }

    public void setEnabledLoadMore(boolean enabledLoadMore) {
        this.enabledLoadMore = enabledLoadMore;
    }

    public void scrollToPosition(int position) {
        setSelection(position);
    }
}
