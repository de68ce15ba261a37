/*
 * Mutable holder for a key string and a value string, both null by default.
 */
package app.flags;

public final class NamePair {
    public String key;
    public String value;
}
