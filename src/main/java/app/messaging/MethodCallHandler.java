package app.messaging;

import io.flutter.embedding.engine.systemchannels.OooOOOO_2;

/** Handles the calls arriving on a method channel; each call must be answered through result. */
public interface MethodCallHandler {
    void onMethodCall(MethodCall call, OooOOOO_2 result);
}
