package callback;

/** Receives one result value; what the value holds depends on the caller. */
public interface ResultCallback {
    void onResult(Object result);
}
