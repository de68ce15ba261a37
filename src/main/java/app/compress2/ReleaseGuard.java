/*
 * Volatile flag, so a release on one thread is seen by others; checkNotReleased then throws
 * IllegalStateException.
 */
package app.compress2;

public final class ReleaseGuard {
    public volatile boolean released;

    public final void checkNotReleased() {
        if (released) throw new IllegalStateException("Already released");
    }
}
