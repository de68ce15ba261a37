package app.loader;

/**
 * Registry handed to each LoaderFactory when its loader is built.
 */
public class LoaderRegistry {
}
