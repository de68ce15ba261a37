package app.encoding;

/**
 * Settings handed to an encoder; the encoders here need none.
 */
public final class Options {
}
