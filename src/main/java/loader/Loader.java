package loader;

/**
 * A model loader: made by a LoaderFactory for its target (assets, content uris, streams, urls).
 */
public interface Loader {
}
