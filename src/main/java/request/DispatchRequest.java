package request;

/**
 * A request pairing its owner (the context-aware host) with the source it reads from.
 */
public class DispatchRequest {
    public final Object owner;
    public final Object source;

    public DispatchRequest(Object owner, Object source) {
        this.owner = owner;
        this.source = source;
    }
}
