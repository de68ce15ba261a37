package app.bundle;

/**
 * The empty set of extras that new extras start from.
 */
public final class ExtrasDefaults extends BaseExtras {
    public static final ExtrasDefaults DEFAULT = new ExtrasDefaults();

    private ExtrasDefaults() {
    }
}
