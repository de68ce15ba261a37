// Stand-in for WindowManager's sidecar layout-info listener (androidx.window.layout.adapter.sidecar): only the members this app calls.
package androidx.window.layout.adapter.sidecar;

import androidx.window.layout.WindowLayoutInfo;

import java.util.function.Consumer;

public class WindowLayoutChangeCallbackWrapper {
    /** Receives each new window layout info. */
    public final Consumer<WindowLayoutInfo> callback;

    public WindowLayoutChangeCallbackWrapper(Consumer<WindowLayoutInfo> callback) {
        this.callback = callback;
    }
}
