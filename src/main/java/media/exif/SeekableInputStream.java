/*
 * Adds seek to ByteOrderedDataInputStream by marking the stream at its start and resetting to that
 * mark when moving backwards.
 */
package media.exif;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableInputStream extends ByteOrderedDataInputStream {
    /**
     * From position 100, seek(150) skips 50 bytes, while seek(40) resets to the start and skips
     * 40. The target is cast to int before skipping.
     */
    public void seek(long position) throws IOException {
        if (this.position > position) {
            this.position = 0;
            this.stream.reset();
        } else {
            position -= this.position;
        }
        skipFully((int) position);
    }

    public SeekableInputStream(InputStream in) {
        super(in);
        // Without mark/reset, a backward seek could not return to the start.
        if (!in.markSupported()) {
            throw new IllegalArgumentException(
                    "Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
        }
        // A read limit of Integer.MAX_VALUE keeps the mark valid however far the stream is read.
        this.stream.mark(Integer.MAX_VALUE);
    }

    public SeekableInputStream(byte[] bytes) {
        super(bytes);
        this.stream.mark(Integer.MAX_VALUE);
    }
}
