// Stand-in for DataStore's Data state (androidx.datastore.core): only the members this app calls.
package androidx.datastore.core;

public final class Data extends State {
    public Data(int version) {
        super(version);
    }
}
