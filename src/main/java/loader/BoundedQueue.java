package loader;

import java.util.ArrayDeque;

/**
 * A FIFO queue sized for capacity items.
 */
public class BoundedQueue extends ArrayDeque<Object> {
    public BoundedQueue(int capacity) {
        super(capacity);
    }
}
