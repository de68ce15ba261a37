package app.handlers;

import app.messaging.MethodCall;
import app.messaging.MethodCallHandler;

import io.flutter.plugin.common.Result;

/**
 * Handler of the navigation channel (tag 25, the only tag used): every call is acknowledged with
 * a null success.
 */
public final class TaggedCallHandler implements MethodCallHandler {
    public TaggedCallHandler(int tag) {
    }

    @Override
    public void onMethodCall(MethodCall call, Result result) {
        result.success(null);
    }
}
