package app.messaging;

import io.flutter.plugin.common.Result;

/** Handles the calls arriving on a method channel; each call must be answered through result. */
public interface MethodCallHandler {
    void onMethodCall(MethodCall call, Result result);
}
