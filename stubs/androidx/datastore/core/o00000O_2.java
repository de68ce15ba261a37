// Stand-in for DataStore's UnInitialized state (androidx.datastore.core): only the members this app calls.
package androidx.datastore.core;

public final class o00000O_2 extends o00000_2 {
    public static final o00000O_2 OooO0O0 = new o00000O_2();

    private o00000O_2() {
        super(-1);
    }
}
