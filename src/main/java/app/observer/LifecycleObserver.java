package app.observer;

/**
 * Observer of the start, stop and destroy events a lifecycle dispatcher forwards.
 */
public interface LifecycleObserver {
    void onStart();

    void onStop();

    void onDestroy();
}
