package scheduler;

/**
 * What a job runs (action), its options (whose flags holds the JobFlags, may be null) and the
 * key it is registered under (may be null).
 */
public class JobRequest {
    /** Options of a request; flags holds its JobFlags. */
    public static class Options {
        public final Object flags;

        public Options(Object flags) {
            this.flags = flags;
        }
    }

    public final Runnable action;
    public final Options options;
    private final Object key;

    public JobRequest(Runnable action, Options options, Object key) {
        this.action = action;
        this.options = options;
        this.key = key;
    }

    public Object key() {
        return key;
    }
}
