package app.permissions;

import io.flutter.embedding.engine.systemchannels.OooOOOO_2;

/**
 * The channel is fixed at construction and never reassigned.
 */
public final class ChannelHolder {
    public final OooOOOO_2 channel;

    public ChannelHolder(OooOOOO_2 channel) {
        this.channel = channel;
    }
}
