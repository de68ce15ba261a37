// Stand-in for kotlinx.coroutines' select instance (kotlinx.coroutines.selects): only the members this app calls.
package kotlinx.coroutines.selects;

public class SelectImplementation {
    /** The clause that won, or null while none has. */
    public Object selectedClause;
    public Object result;

    /** Only the first clause to try wins; later tries return false and change nothing. */
    public synchronized boolean trySelect(Object clause, Object result) {
        if (selectedClause != null) {
            return false;
        }
        selectedClause = clause;
        this.result = result;
        return true;
    }
}
