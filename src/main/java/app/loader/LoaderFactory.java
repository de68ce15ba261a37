package app.loader;

/**
 * Builds a Loader; the registry gives access to the other registered loaders.
 */
public interface LoaderFactory {
   Loader build(LoaderRegistry registry);
}
