/*
 * Reads the screen size in pixels from the context's current display metrics, one static call each
 * for width and height.
 */
package cn.calvito.common.softwareota.utils;

import android.content.Context;

public class DisplayUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
