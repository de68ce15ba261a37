// Stand-in for DataStore's State (androidx.datastore.core): only the members this app calls.
package androidx.datastore.core;

public abstract class State {
    /** Version of the state; a newer state has a greater version. */
    public final int version;

    public State(int version) {
        this.version = version;
    }
}
