package app.channel;

import io.flutter.embedding.engine.systemchannels.OooOo00_2;

/**
 * Receives the messages sent on one channel. The message is a ByteBuffer at the messenger and the
 * decoded value at a message channel; every message must be answered through reply.
 */
public interface MessageHandler {
    void onMessage(Object message, OooOo00_2 reply);
}
