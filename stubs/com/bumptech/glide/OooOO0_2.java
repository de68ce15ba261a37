// Stand-in for a static helper class (com.bumptech.glide): only the members this app calls.
package com.bumptech.glide;

import android.app.Activity;

public final class OooOO0_2 {
    /** True when the activity is missing, finishing or destroyed, so no UI work should start. */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** Builds the error reported for a failed call, carrying the message. */
    public static Throwable createError(String message) {
        return new IllegalStateException(message);
    }
}
