package fetch;

import app.scan.dispatch.TaggedDispatcher;

/**
 * Loader for external (network) models; the cache dispatcher holds the TimedCache of resolved urls.
 */
public class ExternalFetcher implements loader.Loader {
    public ExternalFetcher(TaggedDispatcher cache) {
    }
}
