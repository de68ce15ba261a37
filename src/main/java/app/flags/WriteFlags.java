/*
 * Mutable holder for one boolean flag, which defaults to false.
 */
package app.flags;

public final class WriteFlags {
    public boolean enabled;
}
