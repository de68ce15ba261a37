package app.font;

import java.util.List;

/**
 * A request for a font family from a font provider: the provider's authority and package, the
 * query naming the family, and the certificate sets the provider package may be signed with.
 * The same type also carries a plugin binding, where payload is the application Context and
 * query is the messenger.
 */
public final class FontRequest {
    public final String providerAuthority;
    public final String providerPackage;
    public final Object query;
    public final List<List<byte[]>> certificates;
    public final Object payload;

    public FontRequest(String providerAuthority, String providerPackage, String query, List<List<byte[]>> certificates) {
        this.providerAuthority = providerAuthority;
        this.providerPackage = providerPackage;
        this.query = query;
        this.certificates = certificates;
        this.payload = null;
    }

    /**
     * Binding form: payload is the application Context, query the messenger.
     */
    public FontRequest(Object payload, Object query) {
        this.providerAuthority = null;
        this.providerPackage = null;
        this.query = query;
        this.certificates = null;
        this.payload = payload;
    }
}
