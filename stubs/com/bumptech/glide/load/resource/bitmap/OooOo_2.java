// Stand-in for Glide's image header Reader (com.bumptech.glide.load.resource.bitmap).
package com.bumptech.glide.load.resource.bitmap;

import java.io.IOException;

public interface OooOo_2 {
    /** One unsigned byte. */
    short OooOO0o() throws IOException;

    /** One big-endian unsigned 16-bit value. */
    int OooOOo() throws IOException;

    /** Reads up to length bytes into buffer; returns the count read. */
    int OooOo0(int length, byte[] buffer) throws IOException;

    long skip(long total) throws IOException;
}
