// Stand-in for Glide's drawable-animation base and SDK check helper (com.bumptech.glide): only the members this app calls.
package com.bumptech.glide;

import android.os.Build;

/**
 * A drawable animation driven by start and stop; canReverse tells whether it can
 * play backwards and reverse does so.
 */
public abstract class OooO_2 {
    /** True from Android 10 (API 29), where content Uris replace file paths. */
    public static boolean isQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public boolean canReverse() {
        return false;
    }

    /** Playing backwards is only possible where canReverse is true; otherwise nothing happens. */
    public void reverse() {
    }

    public abstract void start();

    public abstract void stop();
}
