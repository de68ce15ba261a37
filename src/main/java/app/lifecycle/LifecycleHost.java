package app.lifecycle;

/**
 * Receives the start, stop and destroy events of the component it is registered with.
 */
public interface LifecycleHost {
    void onStart();

    void onStop();

    void onDestroy();
}
