package collection;

import android.util.LruCache;

/**
 * Least-recently-used cache holding at most maxSize entries; a get counts as a use, and a put past
 * the limit evicts the entry used longest ago.
 */
public final class BoundedCache extends LruCache<Object, Object> {
    public BoundedCache(int maxSize) {
        super(maxSize);
    }
}
