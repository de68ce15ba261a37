package loader;

/**
 * Cache of resolved models kept for ttlMillis after they are stored.
 */
public class TimedCache {
    public final long ttlMillis;

    public TimedCache(long ttlMillis) {
        this.ttlMillis = ttlMillis;
    }
}
