// Stand-in for AppCompat's toolbar menu-item click forwarder (androidx.appcompat.app): only the members this app calls.
package androidx.appcompat.app;

public class ToolbarMenuClicker {
    /** The action bar whose window callback gets the clicks. */
    public final ToolbarActionBar actionBar;

    public ToolbarMenuClicker(ToolbarActionBar actionBar) {
        this.actionBar = actionBar;
    }
}
