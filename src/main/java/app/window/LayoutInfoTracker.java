package app.window;

import android.content.Context;

import androidx.core.util.OooO00o_2;

import java.util.concurrent.Executor;

/**
 * Listeners are keyed by consumer; pass the same consumer instance to removeListener to
 * unregister.
 */
public interface LayoutInfoTracker {
    void addListener(Context context, Executor executor, OooO00o_2 consumer);
    void removeListener(OooO00o_2 consumer);
}
