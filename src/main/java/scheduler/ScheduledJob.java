package scheduler;

/**
 * A job known to a registry: the request it is running (null until started) and the callback run
 * once it has started.
 */
public class ScheduledJob {
    public JobRequest request;
    public final Runnable onStarted;

    public ScheduledJob(Runnable onStarted) {
        this.onStarted = onStarted;
    }
}
