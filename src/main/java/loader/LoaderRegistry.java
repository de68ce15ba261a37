package loader;

/**
 * Gives the loader registered for a model and data class; factories use it to build the loaders
 * they wrap.
 */
public interface LoaderRegistry {
    Loader build(Class<?> modelClass, Class<?> dataClass);
}
