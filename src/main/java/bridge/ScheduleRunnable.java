package bridge;

import app.bridge.MenuBuilder;

/**
 * Runs a ScheduledTask posted to a handler. kind 0: hover work, called with the menu and the item
 * after it. owner is the listener that posted it.
 */
public class ScheduleRunnable implements Runnable {
    public final Object owner;
    public final BridgeItem next;
    public final ScheduledTask task;
    public final MenuBuilder menu;
    public final int kind;

    public ScheduleRunnable(Object owner, BridgeItem next, ScheduledTask task, MenuBuilder menu, int kind) {
        this.owner = owner;
        this.next = next;
        this.task = task;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0 && task != null) {
            task.run(menu, next);
        }
    }
}
