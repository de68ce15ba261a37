package app.plugin;

import android.content.Context;

/** What a plugin gets from the engine it is attached to. */
public final class PluginBinding {
    public final Context applicationContext;
    public final Object binaryMessenger;

    public PluginBinding(Context applicationContext, Object binaryMessenger) {
        this.applicationContext = applicationContext;
        this.binaryMessenger = binaryMessenger;
    }
}
