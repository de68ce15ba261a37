package media.exif;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

/**
 * Reads numbers in a settable byte order (big-endian by default) and counts the bytes read in
 * position.
 */
public class ByteOrderedDataInputStream extends InputStream implements DataInput {
    public final DataInputStream stream;
    public int position;
    public ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;

    public ByteOrderedDataInputStream(InputStream in) {
        this.stream = new DataInputStream(in);
        this.position = 0;
    }

    public ByteOrderedDataInputStream(byte[] bytes) {
        this(new ByteArrayInputStream(bytes));
    }

    public void setByteOrder(ByteOrder byteOrder) {
        this.byteOrder = byteOrder;
    }

    @Override
    public int available() throws IOException {
        return stream.available();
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

    @Override
    public void readFully(byte[] b) throws IOException {
        readFully(b, 0, b.length);
    }

    @Override
    public void readFully(byte[] b, int off, int len) throws IOException {
        position += len;
        stream.readFully(b, off, len);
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

    @Override
    public int skipBytes(int n) throws IOException {
        throw new UnsupportedOperationException("skipBytes is not supported; use skipFully");
    }

    @Override
    public boolean readBoolean() throws IOException {
        ++position;
        return stream.readBoolean();
    }

    @Override
    public byte readByte() throws IOException {
        ++position;
        int ch = stream.read();
        if (ch < 0) {
            throw new EOFException();
        }
        return (byte) ch;
    }

    @Override
    public int readUnsignedByte() throws IOException {
        ++position;
        return stream.readUnsignedByte();
    }

    @Override
    public short readShort() throws IOException {
        return (short) readUnsignedShort();
    }

    @Override
    public int readUnsignedShort() throws IOException {
        position += 2;
        int ch1 = stream.read();
        int ch2 = stream.read();
        if ((ch1 | ch2) < 0) {
            throw new EOFException();
        }
        return byteOrder == ByteOrder.LITTLE_ENDIAN ? (ch2 << 8) + ch1 : (ch1 << 8) + ch2;
    }

    @Override
    public char readChar() throws IOException {
        return (char) readUnsignedShort();
    }

    @Override
    public int readInt() throws IOException {
        position += 4;
        int ch1 = stream.read();
        int ch2 = stream.read();
        int ch3 = stream.read();
        int ch4 = stream.read();
        if ((ch1 | ch2 | ch3 | ch4) < 0) {
            throw new EOFException();
        }
        return byteOrder == ByteOrder.LITTLE_ENDIAN
                ? (ch4 << 24) + (ch3 << 16) + (ch2 << 8) + ch1
                : (ch1 << 24) + (ch2 << 16) + (ch3 << 8) + ch4;
    }

    /** An unsigned 32-bit value, e.g. FF FF FF FF gives 4294967295. */
    public long readUnsignedInt() throws IOException {
        return readInt() & 0xFFFFFFFFL;
    }

    @Override
    public long readLong() throws IOException {
        long first = readInt() & 0xFFFFFFFFL;
        long second = readInt() & 0xFFFFFFFFL;
        return byteOrder == ByteOrder.LITTLE_ENDIAN ? (second << 32) | first : (first << 32) | second;
    }

    @Override
    public float readFloat() throws IOException {
        return Float.intBitsToFloat(readInt());
    }

    @Override
    public double readDouble() throws IOException {
        return Double.longBitsToDouble(readLong());
    }

    @Override
    public String readLine() throws IOException {
        throw new UnsupportedOperationException("readLine is not supported");
    }

    @Override
    public String readUTF() throws IOException {
        throw new UnsupportedOperationException("readUTF is not supported");
    }
}
