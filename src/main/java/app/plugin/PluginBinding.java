package app.plugin;

/** What a plugin gets from the engine it is attached to. */
public final class PluginBinding {
    public final Object binaryMessenger;

    public PluginBinding(Object binaryMessenger) {
        this.binaryMessenger = binaryMessenger;
    }
}
