package app.pool;

/**
 * Creates a new instance when a pool has none to hand out.
 */
public interface ObjectFactory {
   Object create();
}
