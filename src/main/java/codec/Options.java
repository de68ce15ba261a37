package codec;

/**
 * Options passed along with data to an encoder.
 */
public final class Options {
}
