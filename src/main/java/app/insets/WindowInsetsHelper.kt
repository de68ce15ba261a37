package app.insets

import android.content.Context
import android.view.WindowManager
import androidx.core.view.o00O00OO_2
import app.compat.SystemServices

object WindowInsetsHelper {
    fun currentWindowInsets(context: Context): o00O00OO_2 {
        // WindowManager.getCurrentWindowMetrics exists only from API level 30.
        val windowInsets = (SystemServices.getWindowManager(context) as WindowManager)
            .getCurrentWindowMetrics()
            .getWindowInsets()
        return o00O00OO_2.OooO0oo(windowInsets, null)
    }
}
