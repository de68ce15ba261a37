// Stand-in for DataStore's Data state (androidx.datastore.core): only the members this app calls.
package androidx.datastore.core;

public final class OooO0O0_2 extends o00000_2 {
    public final Object OooO0O0;

    public OooO0O0_2(Object value, int version) {
        super(version);
        this.OooO0O0 = value;
    }
}
