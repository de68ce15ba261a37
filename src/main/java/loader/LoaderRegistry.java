package loader;

import java.util.ArrayList;
import java.util.List;

/**
 * Loader factories by model and data class. build gives the loader of the first factory
 * registered for that pair; factories can use the registry to build the loaders they wrap.
 */
public class LoaderRegistry {
    private final List<Object[]> entries = new ArrayList<>();

    public synchronized void append(Class<?> modelClass, Class<?> dataClass, LoaderFactory factory) {
        entries.add(new Object[]{modelClass, dataClass, factory});
    }

    public Loader build(Class<?> modelClass, Class<?> dataClass) {
        LoaderFactory factory = null;
        synchronized (this) {
            for (Object[] entry : entries) {
                if (((Class<?>) entry[0]).isAssignableFrom(modelClass) && ((Class<?>) entry[1]).isAssignableFrom(dataClass)) {
                    factory = (LoaderFactory) entry[2];
                    break;
                }
            }
        }
        if (factory == null) {
            throw new IllegalStateException("No loader registered for " + modelClass.getName() + " -> " + dataClass.getName());
        }
        return factory.build(this);
    }
}
