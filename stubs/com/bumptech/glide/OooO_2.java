// Stand-in for Glide's drawable-animation base and SDK check helper (com.bumptech.glide): only the members this app calls.
package com.bumptech.glide;

import android.os.Build;

/**
 * A drawable animation driven by start (OooOoo) and stop (OooOooO); OooO00o tells whether it can
 * play backwards and OooOo0o does so.
 */
public abstract class OooO_2 {
    /** True from Android 10 (API 29), where content Uris replace file paths. */
    public static boolean OooOo00() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public boolean OooO00o() {
        return false;
    }

    /** Playing backwards is only possible where OooO00o is true; otherwise nothing happens. */
    public void OooOo0o() {
    }

    public abstract void OooOoo();

    public abstract void OooOooO();
}
