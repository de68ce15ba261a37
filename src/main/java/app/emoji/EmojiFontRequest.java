package app.emoji;

import android.content.Context;

/**
 * Loads the emoji font in the background for the given context.
 */
public final class EmojiFontRequest {
    public final Context context;

    public EmojiFontRequest(Context context) {
        // The application context outlives any activity that starts the load.
        this.context = context.getApplicationContext();
    }
}
