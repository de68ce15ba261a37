package loader;

/**
 * Loader of InputStreams that goes through the url loader it wraps (UrlModel to InputStream).
 * kind says which model it takes (1: a java.net.URL).
 */
public class StreamLoader implements Loader {
    public StreamLoader(Loader urlLoader, int kind) {
    }
}
