// Stand-in for DataStore's Final state (androidx.datastore.core): only the members this app calls.
package androidx.datastore.core;

public final class o00O0O_2 extends o00000_2 {
    public o00O0O_2() {
        super(Integer.MAX_VALUE);
    }
}
