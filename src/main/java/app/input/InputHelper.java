package app.input;

import app.messaging.MethodCall;
import app.messaging.MethodCallHandler;

import io.flutter.plugin.common.Result;

import java.util.HashMap;

/**
 * Keyboard helper bound to an owner (the keyboard channel's delegate or an EditText). As the
 * keyboard channel's handler it answers "getKeyboardState" with the pressed keys, physical key
 * to logical key.
 */
public final class InputHelper implements MethodCallHandler {
    public final HashMap<Long, Long> pressedKeys = new HashMap<>();

    public InputHelper(Object owner) {
    }

    @Override
    public void onMethodCall(MethodCall call, Result result) {
        if ("getKeyboardState".equals(call.method)) {
            result.success(new HashMap<>(pressedKeys));
        } else {
            result.notImplemented();
        }
    }
}
