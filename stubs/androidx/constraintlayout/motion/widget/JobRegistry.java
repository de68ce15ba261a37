// Stand-in for a job registry (androidx.constraintlayout.motion.widget): only the members this app calls.
package androidx.constraintlayout.motion.widget;

import java.util.HashMap;
import java.util.HashSet;
import java.util.function.Consumer;

public class JobRegistry {
    /** Jobs waiting to run. */
    public final HashSet<Object> waitingJobs = new HashSet<>();
    /** Jobs running. */
    public final HashSet<Object> runningJobs = new HashSet<>();
    /** Job key to job. */
    public final HashMap<Object, Object> jobsByKey = new HashMap<>();
    /** The owner the registry hands jobs back to. */
    public final Consumer<Object> owner;

    public JobRegistry(Consumer<Object> owner) {
        this.owner = owner;
    }

    /** Hands a job back to the owner. */
    public void handBack(Object job) {
        owner.accept(job);
    }
}
