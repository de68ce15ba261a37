// Stand-in for Flutter's keyboard map key pair (io.flutter.embedding.android): only the members this app calls.
package io.flutter.embedding.android;

public class o000000_2 {
    /** Physical key code. */
    public final long OooO00o;
    /** Logical key code. */
    public final long OooO0O0;

    public o000000_2(long physicalKey, long logicalKey) {
        this.OooO00o = physicalKey;
        this.OooO0O0 = logicalKey;
    }
}
