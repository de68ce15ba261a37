// Stand-in for Glide's DefaultImageHeaderParser (com.bumptech.glide.load.resource.bitmap): only the
// end-of-file exception of its Reader.
package com.bumptech.glide.load.resource.bitmap;

import java.io.IOException;

public final class DefaultImageHeaderParser {
    public interface Reader {
        final class EndOfFileException extends IOException {
            public EndOfFileException() {
                super("Unexpectedly reached end of a file");
            }
        }
    }
}
