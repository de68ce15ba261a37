// Stand-in for DataStore's Data state (androidx.datastore.core): only the members this app calls.
package androidx.datastore.core;

public final class OooO0O0_2 extends o00000_2 {
    public OooO0O0_2(int version) {
        super(version);
    }
}
