package app.manager;

/**
 * Told when the lifecycle it listens to starts.
 */
public interface LifecycleListener {
    void onStart();
}
