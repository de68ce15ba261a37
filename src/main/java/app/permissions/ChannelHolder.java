/*
 * Holds one Result reference in a final field set once by the constructor.
 */
package app.permissions;

import io.flutter.plugin.common.Result;

public final class ChannelHolder {
    public final Result channel;

    public ChannelHolder(Result channel) {
        this.channel = channel;
    }
}
