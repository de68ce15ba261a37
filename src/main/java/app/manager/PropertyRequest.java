package app.manager;

/**
 * Marks an object that can answer property requests; it declares no methods of its own.
 */
public interface PropertyRequest {
}
