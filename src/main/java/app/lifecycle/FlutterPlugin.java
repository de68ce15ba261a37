package app.lifecycle;

import app.plugin.PluginBinding;

/** A plugin attached to and detached from a Flutter engine. */
public interface FlutterPlugin {
    void onAttachedToEngine(PluginBinding binding);

    void onDetachedFromEngine(PluginBinding binding);
}
