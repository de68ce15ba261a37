package loader;

import java.util.ArrayDeque;

/**
 * A FIFO queue holding at most capacity items; offer and add refuse items beyond that.
 */
public class BoundedQueue extends ArrayDeque<Object> {
    public final int capacity;

    public BoundedQueue(int capacity) {
        super(capacity);
        this.capacity = capacity;
    }

    @Override
    public boolean offer(Object item) {
        return size() < capacity && super.offer(item);
    }

    @Override
    public boolean add(Object item) {
        if (size() >= capacity) {
            throw new IllegalStateException("queue full");
        }
        return super.add(item);
    }
}
