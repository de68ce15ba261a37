package channel;

import app.flags.TaskQueue;
import app.messaging.MethodCall;
import app.messaging.MethodCallHandler;
import app.messaging.MethodCodec;
import app.messaging.StandardMethodCodec;

import io.flutter.plugin.common.Result;
import io.flutter.embedding.engine.systemchannels.OooOo00_2;

import java.nio.ByteBuffer;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * A method channel: calls are encoded with the codec and sent through the messenger under the
 * channel name, and incoming calls go to the handler, whose answer is sent back as an envelope.
 */
public class Compressor {
    public final BinaryMessenger messenger;
    public final String name;
    public final MethodCodec codec;
    public final TaskQueue taskQueue;

    /** Free slot for a value the owner keeps with the channel. */
    public Object extra;

    public Compressor(BinaryMessenger messenger, String name) {
        this(messenger, name, StandardMethodCodec.INSTANCE, null);
    }

    public Compressor(BinaryMessenger messenger, String name, MethodCodec codec, TaskQueue taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    /** A null handler removes the current one; calls then answer null (not implemented). */
    public void setMethodCallHandler(final MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            try {
                handler.onMethodCall(codec.decodeMethodCall((ByteBuffer) message), new Result() {
                    @Override
                    public void success(Object result) {
                        reply.reply(codec.encodeSuccessEnvelope(result));
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
                    }

                    @Override
                    public void notImplemented() {
                        reply.reply(null);
                    }
                });
            } catch (RuntimeException e) {
                reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
            }
        }, taskQueue);
    }

    public void setHandler(MethodCallHandler handler) {
        setMethodCallHandler(handler);
    }

    /** A null reply from the other side means the method is not implemented there. */
    public void invokeMethod(String method, Object arguments, final Result callback) {
        ByteBuffer message = codec.encodeMethodCall(new MethodCall(method, arguments));
        messenger.send(name, message, callback == null ? null : new OooOo00_2(0, false) {
            @Override
            public void reply(Object reply) {
                if (reply == null) {
                    callback.notImplemented();
                } else {
                    codec.decodeEnvelope((ByteBuffer) reply, callback);
                }
            }
        });
    }
}
