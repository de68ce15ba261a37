package loader;

/**
 * Hands back the loader for its target. A factory implements one of the two entry points:
 * build from a LoaderRegistry (what the registry calls), or create from LoaderArgs, which
 * build then wraps.
 */
public interface LoaderFactory {
    default Loader create(LoaderArgs args) {
        throw new UnsupportedOperationException("this factory builds from a LoaderRegistry");
    }

    default Loader build(LoaderRegistry registry) {
        return create(new LoaderArgs());
    }

    /** Releases what the factory holds once it is unregistered; nothing by default. */
    default void teardown() {
    }
}
