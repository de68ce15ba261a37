// Stand-in for DataStore's State (androidx.datastore.core): only the members this app calls.
package androidx.datastore.core;

public abstract class o00000_2 {
    /** Version of the state; a newer state has a greater version. */
    public final int OooO00o;

    public o00000_2(int version) {
        this.OooO00o = version;
    }
}
