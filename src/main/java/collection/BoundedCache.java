package collection;

import java.util.LinkedHashMap;

/**
 * Least-recently-used cache holding at most maxSize entries; a get counts as a use, and a put past
 * the limit evicts the entry used longest ago.
 */
public final class BoundedCache {
    public final int maxSize;
    public final LinkedHashMap<Object, Object> map;

    public BoundedCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
        this.map = new LinkedHashMap<>(0, 0.75f, true);
    }

    public final synchronized Object get(Object key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        return map.get(key);
    }

    /**
     * Returns the value previously stored under key, or null.
     */
    public final synchronized Object put(Object key, Object value) {
        if (key == null || value == null) {
            throw new NullPointerException("key == null || value == null");
        }
        Object previous = map.put(key, value);
        // Access order puts the least recently used entry first.
        while (map.size() > maxSize) {
            Object eldest = map.keySet().iterator().next();
            map.remove(eldest);
        }
        return previous;
    }
}
