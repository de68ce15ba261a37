/*
 * Serves MediaDataSource random reads from a SeekableInputStream. It tracks the current offset so
 * that readAt seeks only when a request does not continue where the last read ended.
 */
package media.exif;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamMediaDataSource extends android.media.MediaDataSource {
    public final SeekableInputStream input;
    public long position;

    public StreamMediaDataSource(SeekableInputStream input) {
        this.position = 0L;
        this.input = input;
    }

    @Override
    public void close() {
        // The underlying stream is not closed here.
    }

    @Override
    public long getSize() {
        // -1 tells MediaDataSource that the size is unknown.
        return -1;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        if (size == 0) return 0;
        if (position < 0) return -1;
        try {
            // With this.position at 10 and 90 bytes available, a request at 100 or beyond returns
            // -1 without seeking, while a request at 50 seeks there. After an error this.position
            // is -1, so the range check is skipped and the next call always seeks.
            if (this.position != position) {
                // We need to jump to specified position
                if (this.position >= 0 && position
                        >= this.position + this.input.stream.available()) {
                    // Target lies beyond the remaining data
                    return -1;
                }
                this.input.seek(position);
                this.position = position;
            }
            // Requests are clamped to the bytes still available, so a read near the end returns
            // fewer bytes than asked.
            if (size > this.input.stream.available()) {
                size = this.input.stream.available();
            }
            int amountRead = this.input.read(buffer, offset, size);
            if (amountRead >= 0) {
                this.position += amountRead;
                return amountRead;
            }
        } catch (IOException e) {
            // Do nothing. Error response is handled below
        }
        // Error
        this.position = -1;
        return -1;
    }
}
