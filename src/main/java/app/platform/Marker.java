/*
 * Memberless interface that MarkerA, MarkerB and MarkerC implement as shared singletons.
 */
package app.platform;

public interface Marker { }
