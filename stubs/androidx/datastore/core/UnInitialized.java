// Stand-in for DataStore's UnInitialized state (androidx.datastore.core): only the members this app calls.
package androidx.datastore.core;

public final class UnInitialized extends State {
    public static final UnInitialized INSTANCE = new UnInitialized();

    private UnInitialized() {
        super(-1);
    }
}
