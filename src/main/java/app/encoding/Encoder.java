package app.encoding;

import com.bumptech.glide.load.EncodeStrategy;

import java.io.File;

/**
 * Writes a resource to a file.
 */
public interface Encoder {
    /** How the resource is written: SOURCE keeps the original bytes. */
    EncodeStrategy getEncodeStrategy(Options options);

    /** Writes data to file; false when writing failed. */
    boolean encode(Object data, File file, Options options);
}
