package dispatch;

/**
 * Performs requests; callers hold {@link #lock} around {@link #dispatch} so requests never run
 * at the same time, whichever dispatcher they go to.
 */
public final class Dispatcher {
    public static final Object lock = new Object();

    public static void dispatch(Dispatcher dispatcher, Request request) {
        request.perform(dispatcher);
    }
}
