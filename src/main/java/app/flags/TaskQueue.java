package app.flags;

/**
 * Token for the queue a channel's handler is bound to; the in-process messenger runs every
 * handler in the sender's thread, so it carries nothing.
 */
public final class TaskQueue {
}
