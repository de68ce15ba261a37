// Stand-in for kotlinx.coroutines' CoroutineExceptionHandler helpers (kotlinx.coroutines): only the members this app calls.
package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;

public class CoroutineExceptionHandlerKt {
    /**
     * Reports an exception no coroutine caught to the current thread's uncaught exception handler;
     * a running thread always has one (its thread group, which passes on to the process default).
     */
    public static void handleCoroutineException(Throwable exception, CoroutineContext context) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
