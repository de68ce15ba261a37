package bridge;

import app.bridge.MenuBuilder;

/**
 * One open menu in a cascade: the menu itself, looked up by identity when scheduling.
 */
public class BridgeItem {
    public final MenuBuilder menu;

    public BridgeItem(MenuBuilder menu) {
        this.menu = menu;
    }
}
