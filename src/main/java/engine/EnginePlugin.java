package engine;

import app.font.FontRequest;

/**
 * A plugin attached to an engine; the binding carries the context (payload) and the messenger
 * (query).
 */
public interface EnginePlugin {
    void onAttachedToEngine(FontRequest binding);

    /** Called when the plugin is detached from the engine. */
    void onDetachedFromActivity(FontRequest binding);
}
