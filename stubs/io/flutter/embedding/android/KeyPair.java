// Stand-in for Flutter's keyboard map key pair (io.flutter.embedding.android): only the members this app calls.
package io.flutter.embedding.android;

public class KeyPair {
    /** Physical key code. */
    public final long physicalKey;
    /** Logical key code. */
    public final long logicalKey;

    public KeyPair(long physicalKey, long logicalKey) {
        this.physicalKey = physicalKey;
        this.logicalKey = logicalKey;
    }
}
