// Stand-in for WindowManager's sidecar layout-info listener (androidx.window.layout.adapter.sidecar): only the members this app calls.
package androidx.window.layout.adapter.sidecar;

import androidx.window.layout.OooOOOO_2;

import java.util.function.Consumer;

public class OooOO0O_2 {
    /** Receives each new window layout info. */
    public final Consumer<OooOOOO_2> OooO0OO;

    public OooOO0O_2(Consumer<OooOOOO_2> callback) {
        this.OooO0OO = callback;
    }
}
