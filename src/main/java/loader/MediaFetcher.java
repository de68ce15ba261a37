package loader;

/**
 * Loader for content uris; the source makes the fetcher for each uri.
 */
public class MediaFetcher implements Loader {
    public MediaFetcher(ClipSource source) {
    }
}
