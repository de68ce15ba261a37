// Stand-in for kotlinx.coroutines flow's internal symbols (kotlinx.coroutines.flow.internal): only the members this app calls.
package kotlinx.coroutines.flow.internal;

public final class NullSurrogateKt {
    private NullSurrogateKt() {
    }

    /** The NULL symbol a state flow stores in place of a null value. */
    public static final Object NULL = new Object();
}
