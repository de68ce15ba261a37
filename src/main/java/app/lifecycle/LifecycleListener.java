package app.lifecycle;

import app.font.FontRequest;

/**
 * Told when the given owner starts and stops.
 */
public interface LifecycleListener {
    void onStart(FontRequest owner);

    void onStop(FontRequest owner);
}
