// Stand-in for PictureSelector's MagicalView (com.luck.picture.lib.magical): only the members this app calls.
package com.luck.picture.lib.magical;

import android.content.Context;
import android.widget.FrameLayout;

/** The preview container; setRealSize gives it the real size of the shown media. */
public class MagicalView extends FrameLayout {
    public int realWidth;
    public int realHeight;

    public MagicalView(Context context) {
        super(context);
    }

    public void setRealSize(int width, int height) {
        this.realWidth = width;
        this.realHeight = height;
        requestLayout();
    }
}
