// Stand-in for PictureSelector's TitleBar (com.luck.picture.lib.widget): only the members this app calls.
package com.luck.picture.lib.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The picker's top bar; it shows the current album name. */
public class TitleBar extends LinearLayout {
    public final TextView titleView;

    public TitleBar(Context context) {
        super(context);
        titleView = new TextView(context);
        addView(titleView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
