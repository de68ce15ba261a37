package util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.font.TaskRunnable;

/**
 * Shows short toasts on the main thread and remembers the last text shown.
 */
public final class ToastUtils {
    public static volatile String lastMessage;

    private ToastUtils() {
    }

    public static void showToast(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // TaskRunnable's toast kind shows the text as a short toast and records it in lastMessage.
        TaskRunnable task = new TaskRunnable(context, 13, text);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
