package app.threadpool;

/**
 * Common base of the thread-pool task holders; it carries no state of its own.
 */
public abstract class BaseTask {
}
