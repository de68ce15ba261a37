package app.handlers;

import app.messaging.MethodCall;
import app.messaging.MethodCallHandler;

import io.flutter.embedding.engine.systemchannels.OooOOOO_2;

/**
 * Method call handler whose tag picks the behaviour. Tag 25 serves the navigation channel, where
 * every call is acknowledged with a null success; other tags answer not implemented.
 */
public final class TaggedCallHandler implements MethodCallHandler {
    public final int tag;

    public TaggedCallHandler(int tag) {
        this.tag = tag;
    }

    @Override
    public void onMethodCall(MethodCall call, OooOOOO_2 result) {
        if (tag == 25) {
            result.OooO0OO(null);
        } else {
            result.OooO00o();
        }
    }
}
