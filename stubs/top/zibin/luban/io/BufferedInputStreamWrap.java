// Stand-in for Luban's rewindable input stream (top.zibin.luban.io): only the members this app calls.
package top.zibin.luban.io;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * Buffers everything it reads and is marked at offset 0, so reset() always goes back to the start
 * and the same stream can be read again for each pass (header check, bounds, decode).
 */
public final class BufferedInputStreamWrap extends BufferedInputStream {
    public BufferedInputStreamWrap(InputStream in) {
        super(in, 16 * 1024);
        mark(Integer.MAX_VALUE);
    }
}
