/*
 * Serializes nested Java values into Flutter's standard binary layout and reads them back.
 * writeValue picks a branch by the value's Java type, writes one type byte and the payload to a
 * ByteArrayOutputStream, and recurses into list and map entries. readValue reads the type byte,
 * and readValueOfType rebuilds the value from a little-endian buffer. Writer and reader share the
 * size and padding rules, and both count padding from the first byte of their stream or buffer.
 * Not every type survives: Short and Byte come back as Integer, and Float as Double.
 */
package app.messaging;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Flutter's standard binary message format: a type byte, then the value in little-endian order;
 * sizes take one byte below 254, else a marker byte (254, 255) and 2 or 4 bytes. A double, and the
 * values of a number array, start at a multiple of their size from the message start (zero bytes
 * pad up to it). Subclasses add their own types through writeCustom and readValueOfType.
 */
public class StandardMessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

    /**
     * Type bytes shared by writeValue and readValueOfType; a byte with no constant here falls to
     * the default branch and is reported as corruption.
     */
    private static final byte NULL = 0;
    private static final byte TRUE = 1;
    private static final byte FALSE = 2;
    private static final byte INT = 3;
    private static final byte LONG = 4;
    private static final byte DOUBLE = 6;
    private static final byte STRING = 7;
    private static final byte BYTE_ARRAY = 8;
    private static final byte INT_ARRAY = 9;
    private static final byte LONG_ARRAY = 10;
    private static final byte DOUBLE_ARRAY = 11;
    private static final byte LIST = 12;
    private static final byte MAP = 13;
    private static final byte FLOAT_ARRAY = 14;

    /** A null message encodes to null. */
    public ByteBuffer encodeMessage(Object message) {
        // Null yields no buffer at all rather than a one-byte NULL value; decodeMessage maps a
        // null or empty buffer back to null.
        if (message == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeValue(out, message);
        return toBuffer(out);
    }

    /** A null or empty buffer decodes to null. */
    public Object decodeMessage(ByteBuffer message) {
        if (message == null || !message.hasRemaining()) {
            return null;
        }
        // The duplicate leaves the caller's position untouched, and little-endian order must be
        // set on it because every multi-byte number is written low byte first.
        ByteBuffer buffer = message.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        Object value = readValue(buffer);
        // Bytes left over after one complete value mean the message was not a single value, so it
        // is rejected rather than cut short.
        if (buffer.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        return value;
    }

    static ByteBuffer toBuffer(ByteArrayOutputStream out) {
        return toBuffer(out.toByteArray());
    }

    static ByteBuffer toBuffer(byte[] bytes) {
        // flip sets position 0 and the limit to the length, so a reader sees exactly the written
        // bytes.
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(bytes);
        buffer.flip();
        return buffer;
    }

    public void writeValue(ByteArrayOutputStream out, Object value) {
        if (value == null) {
            out.write(NULL);
        } else if (value instanceof Boolean) {
            out.write((Boolean) value ? TRUE : FALSE);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            out.write(INT);
            writeInt(out, ((Number) value).intValue());
        } else if (value instanceof Long) {
            out.write(LONG);
            writeLong(out, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            out.write(DOUBLE);
            // Pads after the type byte so the 8 value bytes start at a multiple of 8: a top-level
            // double is 1 type byte, 7 zeros and 8 bytes, 16 in all.
            align(out, 8);
            writeLong(out, Double.doubleToLongBits(((Number) value).doubleValue()));
        } else if (value instanceof CharSequence) {
            out.write(STRING);
            writeBytes(out, value.toString().getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            out.write(BYTE_ARRAY);
            writeBytes(out, (byte[]) value);
        } else if (value instanceof int[]) {
            int[] array = (int[]) value;
            out.write(INT_ARRAY);
            // The size comes before the padding, so the reader must read the size first and only
            // then skip to the boundary.
            writeSize(out, array.length);
            align(out, 4);
            for (int item : array) writeInt(out, item);
        } else if (value instanceof long[]) {
            long[] array = (long[]) value;
            out.write(LONG_ARRAY);
            writeSize(out, array.length);
            align(out, 8);
            for (long item : array) writeLong(out, item);
        } else if (value instanceof double[]) {
            double[] array = (double[]) value;
            out.write(DOUBLE_ARRAY);
            writeSize(out, array.length);
            align(out, 8);
            for (double item : array) writeLong(out, Double.doubleToLongBits(item));
        } else if (value instanceof float[]) {
            float[] array = (float[]) value;
            out.write(FLOAT_ARRAY);
            writeSize(out, array.length);
            align(out, 4);
            for (float item : array) writeInt(out, Float.floatToIntBits(item));
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            out.write(LIST);
            writeSize(out, list.size());
            // Each list item carries its own type byte; map entries are written in entrySet order
            // as key, value, key, value.
            for (Object item : list) writeValue(out, item);
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            out.write(MAP);
            writeSize(out, map.size());
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writeValue(out, entry.getKey());
                writeValue(out, entry.getValue());
            }
        } else {
            writeCustom(out, value);
        }
    }

    /** Values of no standard type; a subclass may write them under a type byte of its own. */
    protected void writeCustom(ByteArrayOutputStream out, Object value) {
        throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
    }

    public Object readValue(ByteBuffer buffer) {
        if (!buffer.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        return readValueOfType(buffer.get(), buffer);
    }

    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        switch (type) {
            case NULL:
                return null;
            case TRUE:
                return true;
            case FALSE:
                return false;
            case INT:
                // Relative getters advance the position, and a truncated payload makes them throw
                // BufferUnderflowException.
                return buffer.getInt();
            case LONG:
                return buffer.getLong();
            case DOUBLE:
                // Skips the same zeros the writer added; this matches only when the buffer's
                // position 0 is the message's first byte.
                align(buffer, 8);
                return buffer.getDouble();
            case STRING:
                return new String(readBytes(buffer), StandardCharsets.UTF_8);
            case BYTE_ARRAY:
                return readBytes(buffer);
            case INT_ARRAY: {
                int[] array = new int[readSize(buffer)];
                align(buffer, 4);
                for (int i = 0; i < array.length; i++) array[i] = buffer.getInt();
                return array;
            }
            case LONG_ARRAY: {
                long[] array = new long[readSize(buffer)];
                align(buffer, 8);
                for (int i = 0; i < array.length; i++) array[i] = buffer.getLong();
                return array;
            }
            case DOUBLE_ARRAY: {
                double[] array = new double[readSize(buffer)];
                align(buffer, 8);
                for (int i = 0; i < array.length; i++) array[i] = buffer.getDouble();
                return array;
            }
            case FLOAT_ARRAY: {
                float[] array = new float[readSize(buffer)];
                align(buffer, 4);
                for (int i = 0; i < array.length; i++) array[i] = buffer.getFloat();
                return array;
            }
            case LIST: {
                int size = readSize(buffer);
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) list.add(readValue(buffer));
                return list;
            }
            case MAP: {
                int size = readSize(buffer);
                Map<Object, Object> map = new HashMap<>();
                // Keys and values are read in pairs; a repeated key keeps its last value, so the
                // map may hold fewer entries than size.
                for (int i = 0; i < size; i++) map.put(readValue(buffer), readValue(buffer));
                return map;
            }
            default:
                throw new IllegalArgumentException("Message corrupted");
        }
    }

    private static void writeSize(ByteArrayOutputStream out, int size) {
        // Example: 300 is 0x012C, so it is written as 254, 0x2C, 0x01; 70000 is above 0xffff and
        // takes 255 plus four bytes.
        if (size < 254) {
            out.write(size);
        } else if (size <= 0xffff) {
            out.write(254);
            // write keeps only the low 8 bits, so these two writes emit the low byte and then the
            // high byte.
            out.write(size);
            out.write(size >>> 8);
        } else {
            out.write(255);
            writeInt(out, size);
        }
    }

    private static int readSize(ByteBuffer buffer) {
        // The mask reads the marker as 0 to 255, since Java bytes are signed.
        int value = buffer.get() & 0xff;
        if (value < 254) {
            return value;
        } else if (value == 254) {
            // getChar reads two bytes as an unsigned 16-bit value in the buffer's little-endian
            // order, matching writeSize's low-then-high bytes.
            return buffer.getChar();
        }
        return buffer.getInt();
    }

    /**
     * The stream's length is the offset from its first byte, so zeros are added until that offset
     * is a multiple of alignment.
     */
    private static void align(ByteArrayOutputStream out, int alignment) {
        while (out.size() % alignment != 0) out.write(0);
    }

    private static void align(ByteBuffer buffer, int alignment) {
        while (buffer.position() % alignment != 0) buffer.get();
    }

    /**
     * Low byte first: 0x01020304 is written as 04 03 02 01.
     */
    private static void writeInt(ByteArrayOutputStream out, int value) {
        for (int i = 0; i < 4; i++) out.write(value >>> (8 * i));
    }

    private static void writeLong(ByteArrayOutputStream out, long value) {
        for (int i = 0; i < 8; i++) out.write((int) (value >>> (8 * i)));
    }

    private static void writeBytes(ByteArrayOutputStream out, byte[] bytes) {
        writeSize(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    private static byte[] readBytes(ByteBuffer buffer) {
        // A count larger than the bytes remaining makes get throw BufferUnderflowException.
        byte[] bytes = new byte[readSize(buffer)];
        buffer.get(bytes);
        return bytes;
    }
}
