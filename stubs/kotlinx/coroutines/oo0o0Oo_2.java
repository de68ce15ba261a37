// Stand-in for kotlinx.coroutines' CoroutineExceptionHandler helpers (kotlinx.coroutines): only the members this app calls.
package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;

public class oo0o0Oo_2 {
    /**
     * Reports an exception no coroutine caught to the current thread's uncaught exception handler
     * (the process-wide default one when the thread has none).
     */
    public static void OooOO0o(Throwable exception, CoroutineContext context) {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler == null) {
            handler = Thread.getDefaultUncaughtExceptionHandler();
        }
        if (handler != null) {
            handler.uncaughtException(thread, exception);
        } else {
            exception.printStackTrace();
        }
    }
}
