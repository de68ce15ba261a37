/*
 * Mutable holder for one boolean flag, which defaults to false.
 */
package app.flags;

public final class ReadFlags {
    public boolean enabled;
}
