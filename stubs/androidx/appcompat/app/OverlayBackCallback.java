// Stand-in for appcompat's back-invoked callback (androidx.appcompat.app): only the members this app calls.
package androidx.appcompat.app;

import android.window.OnBackInvokedCallback;

public interface OverlayBackCallback extends OnBackInvokedCallback {
}
