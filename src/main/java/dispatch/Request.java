package dispatch;

/**
 * Work handed to a dispatcher; it is performed against the dispatcher it is dispatched to.
 */
public interface Request {
    void perform(Dispatcher dispatcher);
}
