package codec;

import java.io.File;

/**
 * Writes fetched data (an InputStream) to a file; returns false when the write failed.
 */
public interface FetcherFactory {
    boolean writeStreamToFile(Object data, File file, Options options);
}
