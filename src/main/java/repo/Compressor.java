package repo;

/**
 * The loaded data a compressor is built from; the load job hands it to the shared state.
 */
public final class Compressor {
}
