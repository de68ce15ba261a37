// Stand-in for androidx.core's simple object pool (androidx.core.util): only the members this app calls.
package androidx.core.util;

public final class SimplePool {
    /** Nothing takes from or releases to the pool here, so no slots are kept. */
    public SimplePool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
    }
}
