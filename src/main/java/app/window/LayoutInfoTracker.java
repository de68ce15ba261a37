/*
 * Declares how a consumer of WindowLayoutInfo updates is registered with an executor and later
 * removed by that same consumer.
 */
package app.window;

import android.content.Context;

import androidx.core.util.Consumer;
import androidx.window.layout.WindowLayoutInfo;

import java.util.concurrent.Executor;

public interface LayoutInfoTracker {
    void addListener(Context context, Executor executor, Consumer<WindowLayoutInfo> consumer);
    void removeListener(Consumer<WindowLayoutInfo> consumer);
}
