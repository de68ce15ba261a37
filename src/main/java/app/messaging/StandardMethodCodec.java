/*
 * Encodes method calls and envelopes by writing values one after another with the shared standard
 * message codec, and decodes them by reading the same values back in the same order. Each decoder
 * also requires that no bytes remain, so a buffer carrying extra data is rejected as corrupted.
 */
package app.messaging;

import io.flutter.plugin.common.Result;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Method calls in the standard binary format: the method name then the arguments. An envelope
 * starts with 0 and the value for success, or 1 and code, message and details for an error.
 */
public final class StandardMethodCodec implements MethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();

    private static final StandardMessageCodec messageCodec = StandardMessageCodec.INSTANCE;

    @Override
    public ByteBuffer encodeMethodCall(MethodCall call) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Name and arguments follow each other with no separator; each value's type byte and size
        // mark where it ends.
        messageCodec.writeValue(out, call.method);
        messageCodec.writeValue(out, call.arguments);
        return StandardMessageCodec.toBuffer(out);
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message) {
        // The duplicate is set to little-endian so the caller's buffer keeps its position and
        // order.
        ByteBuffer buffer = message.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        Object method = messageCodec.readValue(buffer);
        Object arguments = messageCodec.readValue(buffer);
        if (!(method instanceof String) || buffer.hasRemaining()) {
            throw new IllegalArgumentException("Method call corrupted");
        }
        return new MethodCall((String) method, arguments);
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The flag byte counts toward padding: a success double is 0, 6, six zeros, then 8 bytes,
        // 16 in all.
        out.write(0);
        messageCodec.writeValue(out, result);
        return StandardMessageCodec.toBuffer(out);
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(1);
        messageCodec.writeValue(out, errorCode);
        messageCodec.writeValue(out, errorMessage);
        messageCodec.writeValue(out, errorDetails);
        return StandardMessageCodec.toBuffer(out);
    }

    @Override
    public void decodeEnvelope(ByteBuffer envelope, Result result) {
        ByteBuffer buffer = envelope.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        // An empty envelope makes get throw BufferUnderflowException rather than the corruption
        // error.
        byte flag = buffer.get();
        if (flag == 0) {
            Object value = messageCodec.readValue(buffer);
            if (!buffer.hasRemaining()) {
                result.success(value);
                return;
            }
        } else if (flag == 1) {
            Object code = messageCodec.readValue(buffer);
            Object message = messageCodec.readValue(buffer);
            Object details = messageCodec.readValue(buffer);
            // The message may be null, but the code must be a string and nothing may follow the
            // details.
            if (code instanceof String && (message == null || message instanceof String) && !buffer.hasRemaining()) {
                result.error((String) code, (String) message, details);
                return;
            }
        }
        // Reached by any flag other than 0 or 1, and by a valid flag whose values fail the checks
        // above.
        throw new IllegalArgumentException("Envelope corrupted");
    }
}
