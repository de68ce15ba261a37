package app.permission;

import app.bridge.TaggedDelegate;
import app.messaging.JsonMethodCodec;

import channel.Compressor;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Holds the localization channel ("flutter/localization", JSON codec) that locale changes are
 * sent on, and the adapter that answers the engine's localization requests.
 */
public final class PermissionRequestHandler {
    public final Object channel;
    public Object adapter;

    public PermissionRequestHandler(BinaryMessenger messenger) {
        this.channel = new Compressor(messenger, "flutter/localization", JsonMethodCodec.INSTANCE, null);
        ((Compressor) channel).setMethodCallHandler(new TaggedDelegate(26, this));
    }
}
