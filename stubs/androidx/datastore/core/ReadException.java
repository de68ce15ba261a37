// Stand-in for DataStore's ReadException state (androidx.datastore.core): only the members this app calls.
package androidx.datastore.core;

public final class ReadException extends State {
    public ReadException(int version) {
        super(version);
    }
}
