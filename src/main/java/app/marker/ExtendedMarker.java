/*
 * Adds no members of its own; it only extends the Marker interface.
 */
package app.marker;

public interface ExtendedMarker extends Marker {
}
