package loader;

/**
 * Loader of InputStreams that goes through the url loader it wraps (UrlModel to InputStream).
 * kind says which model it takes (1: a java.net.URL).
 */
public class StreamLoader implements Loader {
    public final Loader urlLoader;
    public final int kind;

    public StreamLoader(Loader urlLoader, int kind) {
        this.urlLoader = urlLoader;
        this.kind = kind;
    }
}
