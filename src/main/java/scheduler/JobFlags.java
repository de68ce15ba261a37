package scheduler;

/**
 * Flags of a job request. A sticky job keeps its key registered after it starts running.
 */
public class JobFlags {
    private final boolean sticky;

    public JobFlags(boolean sticky) {
        this.sticky = sticky;
    }

    public boolean isSticky() {
        return sticky;
    }
}
