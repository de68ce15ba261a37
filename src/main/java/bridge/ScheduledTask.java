package bridge;

import app.bridge.MenuBuilder;

/**
 * Work a hover listener schedules against a menu: it runs later with that menu and the menu that
 * follows it in the cascade (null when there is none).
 */
public interface ScheduledTask {
    void run(MenuBuilder menu, BridgeItem next);
}
