package dispatch;

/**
 * Runs blocks somewhere else (another thread, a queue); context names who dispatched the block.
 */
public interface TaskDispatcher {
    void dispatch(Object context, Runnable block);
}
