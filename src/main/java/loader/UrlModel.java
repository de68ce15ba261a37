package loader;

/** The model type of a url to load from, as loaders are registered for it. */
public class UrlModel {
}
