/*
 * Single-method interface yielding an untyped Object on demand, as passed to createCompressor.
 */
package app.compress2;

public interface ValueSupplier {
    Object get();
}
