package app.bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds key/value extras; subclasses decide how they are filled.
 */
public abstract class BaseExtras {
    public final Map<Object, Object> extras = new LinkedHashMap<>();
}
