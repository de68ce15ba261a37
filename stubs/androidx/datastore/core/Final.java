// Stand-in for DataStore's Final state (androidx.datastore.core): only the members this app calls.
package androidx.datastore.core;

public final class Final extends State {
    public Final() {
        super(Integer.MAX_VALUE);
    }
}
