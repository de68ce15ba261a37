package pool;

/**
 * A reusable scratch object; obtained from and recycled into a TaggedDispatcher pool (type 8).
 */
public class Scratch {
}
