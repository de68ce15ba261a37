package app.window;

/**
 * Receives each window layout info value passed to the registered consumer.
 */
public interface LayoutInfoCallback {
   void accept(Object info);
}
