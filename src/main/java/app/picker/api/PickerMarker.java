package app.picker.api;

/**
 * Marker interface.
 */
public interface PickerMarker {}
