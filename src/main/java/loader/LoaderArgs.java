package loader;

/**
 * What a LoaderFactory receives when asked to create its loader.
 */
public class LoaderArgs {
}
