package media.exif;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads from the wrapped stream and counts the bytes read or skipped in position.
 */
public class ByteOrderedDataInputStream extends InputStream {
    public final DataInputStream stream;
    public int position;

    public ByteOrderedDataInputStream(InputStream in) {
        this.stream = new DataInputStream(in);
    }

    public ByteOrderedDataInputStream(byte[] bytes) {
        this(new ByteArrayInputStream(bytes));
    }

    @Override
    public int read() throws IOException {
        int b = stream.read();
        if (b >= 0) {
            ++position;
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int read = stream.read(b, off, len);
        if (read > 0) {
            position += read;
        }
        return read;
    }

    /** Skips exactly n bytes, or throws EOFException when the stream ends first. */
    public void skipFully(int n) throws IOException {
        int total = 0;
        while (total < n) {
            int skipped = (int) stream.skip(n - total);
            if (skipped <= 0) {
                // skip may return 0 before the end; a read tells the end apart.
                if (stream.read() < 0) {
                    throw new EOFException("Reached EOF while skipping " + n + " bytes.");
                }
                skipped = 1;
            }
            total += skipped;
        }
        position += total;
    }
}
