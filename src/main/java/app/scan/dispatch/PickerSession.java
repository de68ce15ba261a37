package app.scan.dispatch;

/**
 * One picker session kept in a TaggedDispatcher's session list; the last one is the current one.
 */
public class PickerSession {
}
