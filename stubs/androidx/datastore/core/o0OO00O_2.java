// Stand-in for DataStore's ReadException state (androidx.datastore.core): only the members this app calls.
package androidx.datastore.core;

public final class o0OO00O_2 extends o00000_2 {
    public o0OO00O_2(int version) {
        super(version);
    }
}
