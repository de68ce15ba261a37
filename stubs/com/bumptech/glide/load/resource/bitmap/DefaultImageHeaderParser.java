// Stand-in for Glide's DefaultImageHeaderParser (com.bumptech.glide.load.resource.bitmap): only its
// Reader and the Reader's end-of-file exception.
package com.bumptech.glide.load.resource.bitmap;

import java.io.IOException;

public final class DefaultImageHeaderParser {
    /** Glide's image header Reader. */
    public interface Reader {
        /** One unsigned byte. */
        short getUInt8() throws IOException;

        /** One big-endian unsigned 16-bit value. */
        int getUInt16() throws IOException;

        /** Reads up to length bytes into buffer; returns the count read. */
        int read(int length, byte[] buffer) throws IOException;

        long skip(long total) throws IOException;

        final class EndOfFileException extends IOException {
            public EndOfFileException() {
                super("Unexpectedly reached end of a file");
            }
        }
    }
}
