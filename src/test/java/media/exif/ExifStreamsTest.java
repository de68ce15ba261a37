/*
 * Checks the byte-order output stream's encoding and range limits, seeking back and forth in
 * SeekableInputStream, and positioned reads through StreamMediaDataSource, including short reads
 * and reads past the end.
 */
package media.exif;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteOrder;
import org.junit.Test;

public class ExifStreamsTest {
    @Test
    public void byteOrderedOutputStreamWritesInTheSetOrderAndRefusesOverflow() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ByteOrderedOutputStream out = new ByteOrderedOutputStream(bytes, ByteOrder.LITTLE_ENDIAN);
        out.writeShort((short) 0x1234);
        out.writeInt(0x01020304);
        // The public byteOrder field can be switched between writes and affects only later writes.
        out.byteOrder = ByteOrder.BIG_ENDIAN;
        out.writeShort((short) 0x1234);
        out.writeInt(0x01020304);
        out.writeUnsignedShort(65535);
        out.writeUnsignedInt(4294967295L);
        // Trace: 0x1234 becomes 34 12 and the int becomes 4 3 2 1 in little-endian order; in
        // big-endian order they become 12 34 and 1 2 3 4. Then 65535 gives two 0xFF bytes and
        // 4294967295 gives four, 18 bytes in all.
        assertArrayEquals(new byte[] {0x34, 0x12, 4, 3, 2, 1, 0x12, 0x34, 1, 2, 3, 4, -1, -1, -1, -1, -1, -1}, bytes.toByteArray());
        try {
            // 65536 and 2^32 are one past the unsigned short and unsigned int ranges.
            out.writeUnsignedShort(65536);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            out.writeUnsignedInt(4294967296L);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void seekableStreamAndDataSourceReadAtAnyPosition() throws Exception {
        byte[] data = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        SeekableInputStream in = new SeekableInputStream(new ByteArrayInputStream(data));
        in.seek(6);
        assertEquals(6, in.read());
        // Seeking back to an earlier position after reading further ahead still returns the right
        // byte.
        in.seek(2);
        assertEquals(2, in.read());
        try {
            new SeekableInputStream(InputStream.nullInputStream());
            fail();
        } catch (IllegalArgumentException expected) {
        }
        StreamMediaDataSource source = new StreamMediaDataSource(new SeekableInputStream(data));
        byte[] buf = new byte[4];
        assertEquals(4, source.readAt(5, buf, 0, 4));
        assertEquals(3, source.readAt(1, buf, 0, 3));
        // The read at 5 filled the buffer with 5 6 7 8, then the three-byte read at 1 overwrote
        // only the first three bytes, leaving the final 8.
        assertArrayEquals(new byte[] {1, 2, 3, 8}, buf);
        // Only bytes 8 and 9 remain from position 8, so 2 is returned and the rest of the buffer
        // is left as it was.
        assertEquals(2, source.readAt(8, buf, 0, 4));
        assertArrayEquals(new byte[] {8, 9, 3, 8}, buf);
        // Position 12 lies past the end of the 10 bytes, giving -1.
        assertEquals(-1, source.readAt(12, buf, 0, 4));
    }
}
