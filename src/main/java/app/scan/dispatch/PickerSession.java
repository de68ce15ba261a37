package app.scan.dispatch;

/**
 * One picker session kept in a TaggedDispatcher's session list; the last one is the current one.
 * It is the PictureConfig under the session's name.
 */
public class PickerSession extends PictureConfig {
}
