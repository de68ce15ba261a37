/*
 * Base unit of work: subclasses must implement run, and onStart does nothing unless overridden.
 */
package app.compress;

public abstract class Task {
    public void onStart() {
    }

    public abstract void run();
}
