package collection;

import java.util.ArrayList;

/**
 * Small map kept in two parallel lists, searched linearly; fits the handful of keys it holds.
 * Keys are compared with equals, and null keys are allowed.
 */
public final class SimpleMap {
    public final ArrayList<Object> keys = new ArrayList<>();
    public final ArrayList<Object> values = new ArrayList<>();

    public final int indexOf(Object key) {
        for (int i = 0; i < keys.size(); i++) {
            Object k = keys.get(i);
            if (k == null ? key == null : k.equals(key)) {
                return i;
            }
        }
        return -1;
    }

    public final Object getOrDefault(Object key, Object defaultValue) {
        int index = indexOf(key);
        return index >= 0 ? values.get(index) : defaultValue;
    }

    /**
     * Returns the previous value under key, or null.
     */
    public final Object put(Object key, Object value) {
        int index = indexOf(key);
        if (index >= 0) {
            return values.set(index, value);
        }
        keys.add(key);
        values.add(value);
        return null;
    }

    /**
     * Returns the removed value, or null when key was absent.
     */
    public final Object remove(Object key) {
        int index = indexOf(key);
        if (index < 0) {
            return null;
        }
        keys.remove(index);
        return values.remove(index);
    }
}
