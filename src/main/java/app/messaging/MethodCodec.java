package app.messaging;

import io.flutter.plugin.common.Result;

import java.nio.ByteBuffer;

/** Turns method calls and their answers (success or error envelopes) into bytes and back. */
public interface MethodCodec {
    ByteBuffer encodeMethodCall(MethodCall call);

    MethodCall decodeMethodCall(ByteBuffer message);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails);

    /** Decodes an envelope and hands its value or error to result. */
    void decodeEnvelope(ByteBuffer envelope, Result result);
}
