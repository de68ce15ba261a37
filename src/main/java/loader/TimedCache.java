package loader;

/**
 * Cache of resolved models kept for a time (ttlMillis) after they are stored.
 */
public class TimedCache {
    public TimedCache(long ttlMillis) {
    }
}
