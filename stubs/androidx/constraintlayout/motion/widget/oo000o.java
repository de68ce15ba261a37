// Stand-in for a job registry (androidx.constraintlayout.motion.widget): only the members this app calls.
package androidx.constraintlayout.motion.widget;

import java.util.HashMap;
import java.util.HashSet;
import java.util.function.Consumer;

public class oo000o {
    /** Jobs waiting to run. */
    public final HashSet<Object> OooO0o = new HashSet<>();
    /** Jobs running. */
    public final HashSet<Object> OooO0o0 = new HashSet<>();
    /** Job key to job. */
    public final HashMap<Object, Object> OooO0oO = new HashMap<>();
    /** The owner the registry hands jobs back to. */
    public final Consumer<Object> OooO00o;

    public oo000o(Consumer<Object> owner) {
        this.OooO00o = owner;
    }

    /** Hands a job back to the owner. */
    public void OooOO0O(Object job) {
        OooO00o.accept(job);
    }
}
