package loader;

/**
 * Loader that opens an InputStream for its model; kind selects the model (1: byte data), and the
 * queue holds reusable buffers.
 */
public class StreamFetcher implements Loader {
    public StreamFetcher(int kind, BoundedQueue queue) {
    }
}
