package app.manager;

/**
 * Marks a lifecycle that is always started (an application-wide one).
 */
public interface LifecycleMarker {
}
