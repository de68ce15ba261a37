package loader;

/**
 * Loader that opens an InputStream for its model; kind selects the model (1: byte data), and the
 * queue holds reusable buffers.
 */
public class StreamFetcher implements Loader {
    public final int kind;
    public final BoundedQueue queue;

    public StreamFetcher(int kind, BoundedQueue queue) {
        this.kind = kind;
        this.queue = queue;
    }
}
