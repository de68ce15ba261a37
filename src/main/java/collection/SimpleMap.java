package collection;

import java.util.HashMap;

/**
 * Small map of the handful of keys it holds; null keys are allowed.
 */
public final class SimpleMap extends HashMap<Object, Object> {
}
