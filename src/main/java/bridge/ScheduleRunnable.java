package bridge;

import app.bridge.MenuBuilder;

/**
 * Runs a ScheduledTask posted to a handler: hover work (kind 0), called with the menu and the item
 * after it. owner is the listener that posted it.
 */
public class ScheduleRunnable implements Runnable {
    public final BridgeItem next;
    public final ScheduledTask task;
    public final MenuBuilder menu;

    public ScheduleRunnable(Object owner, BridgeItem next, ScheduledTask task, MenuBuilder menu, int kind) {
        this.next = next;
        this.task = task;
        this.menu = menu;
    }

    @Override
    public void run() {
        task.run(menu, next);
    }
}
