/*
 * Reads the current window metrics' insets from the context's WindowManager and wraps them as
 * WindowInsetsCompat.
 */
package app.insets

import android.content.Context
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat
import app.compat.SystemServices

object WindowInsetsHelper {
    fun currentWindowInsets(context: Context): WindowInsetsCompat {
        // getCurrentWindowMetrics exists only on API 30 and later, so callers must run at that
        // level.
        val windowInsets = (SystemServices.getWindowManager(context) as WindowManager)
            .getCurrentWindowMetrics()
            .getWindowInsets()
        return WindowInsetsCompat.toWindowInsetsCompat(windowInsets, null)
    }
}
