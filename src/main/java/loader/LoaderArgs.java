package loader;

/**
 * What a LoaderFactory receives when asked to create its loader: the registry it was built from,
 * for loaders that wrap other loaders.
 */
public class LoaderArgs {
    public final LoaderRegistry registry;

    public LoaderArgs(LoaderRegistry registry) {
        this.registry = registry;
    }
}
