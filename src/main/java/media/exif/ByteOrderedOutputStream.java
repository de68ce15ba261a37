/*
 * Writes raw bytes and 16- and 32-bit values to a wrapped stream in a chosen byte order. byteOrder
 * is a public mutable field, so the order can change between writes. The unsigned writers
 * range-check the value, narrow it, and delegate to the signed ones.
 */
package media.exif;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class ByteOrderedOutputStream extends FilterOutputStream {
    public ByteOrder byteOrder;
    public final OutputStream out;

    public ByteOrderedOutputStream(OutputStream out, ByteOrder byteOrder) {
        super(out);
        this.out = out;
        this.byteOrder = byteOrder;
    }

    /**
     * Forwarding arrays straight to the wrapped stream avoids FilterOutputStream's default of
     * writing one byte at a time.
     */
    @Override
    public void write(byte[] bytes) throws IOException {
        this.out.write(bytes);
    }

    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException {
        this.out.write(bytes, offset, length);
    }

    public void writeByte(int val) throws IOException {
        this.out.write(val);
    }

    /**
     * Example: 0x1234 is written as 0x34, 0x12 in little-endian and as 0x12, 0x34 in big-endian.
     * The short is sign-extended to int, but masking with 255 keeps each byte correct. Any other
     * byteOrder, including null, writes nothing.
     */
    public void writeShort(short val) throws IOException {
        if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            this.out.write(val & 255);
            this.out.write((val >>> 8) & 255);
        } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            this.out.write((val >>> 8) & 255);
            this.out.write(val & 255);
        }
    }

    public void writeInt(int val) throws IOException {
        if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            this.out.write(val & 255);
            this.out.write((val >>> 8) & 255);
            this.out.write((val >>> 16) & 255);
            this.out.write((val >>> 24) & 255);
        } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            this.out.write((val >>> 24) & 255);
            this.out.write((val >>> 16) & 255);
            this.out.write((val >>> 8) & 255);
            this.out.write(val & 255);
        }
    }

    public void writeUnsignedInt(long val) throws IOException {
        // Only the upper bound is checked. The cast keeps the low 32 bits, so 4294967295 becomes
        // -1 and is written as FF FF FF FF.
        if (val > 4294967295L) {
            throw new IllegalArgumentException(
                    "val is larger than the maximum value of a 32-bit unsigned integer");
        }
        this.writeInt((int) val);
    }

    public void writeUnsignedShort(int val) throws IOException {
        if (val > 65535) {
            throw new IllegalArgumentException(
                    "val is larger than the maximum value of a 16-bit unsigned integer");
        }
        // 65535 narrows to (short) -1, and writeShort then emits 0xFF, 0xFF.
        this.writeShort((short) val);
    }
}
