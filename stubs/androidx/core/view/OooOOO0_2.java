// Stand-in for a tagged Pigeon reply handler (androidx.core.view): only the members this app calls.
package androidx.core.view;

import java.util.List;

import app.bridge.PigeonChannels;
import app.functions.Function1;
import io.flutter.plugins.webviewflutter.AndroidWebKitError;

public class OooOOO0_2 extends io.flutter.embedding.engine.systemchannels.OooOo00_2 {
    private final Function1 callback;

    /** kind 5: the reply of JavaScriptChannel.postMessage, completing callback with a Result. */
    public OooOOO0_2(int kind, Function1 callback) {
        super(kind, false);
        this.callback = callback;
    }

    /**
     * A list reply is a success, unless it holds an error (code, message, details); anything else
     * means the Dart side could not be reached.
     */
    @Override
    public void reply(Object value) {
        super.reply(value);
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            if (list.size() > 1) {
                PigeonChannels.invokeFailure(
                        new AndroidWebKitError((String) list.get(0), (String) list.get(1), list.get(2)), callback);
            } else {
                PigeonChannels.invokeSuccess(kotlin.Unit.INSTANCE, callback);
            }
        } else {
            PigeonChannels.invokeFailure(new AndroidWebKitError("channel-error",
                    "Unable to establish connection on channel: "
                            + "'dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage'.", ""),
                    callback);
        }
    }
}
