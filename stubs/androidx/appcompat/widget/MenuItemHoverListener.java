// Stand-in for AppCompat's menu item hover listener (androidx.appcompat.widget): only the members this app calls.
package androidx.appcompat.widget;

import app.bridge.MenuBuilder;

import bridge.ScheduledTask;

public interface MenuItemHoverListener {
    /** The pointer left an item of the menu. */
    void onItemHoverExit(MenuBuilder menu, ScheduledTask callback);

    /** The pointer entered an item of the menu. */
    void onItemHoverEnter(MenuBuilder menu, ScheduledTask callback);
}
