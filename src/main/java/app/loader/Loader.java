package app.loader;

/**
 * A model loader, as built by a LoaderFactory.
 */
public interface Loader {
}
