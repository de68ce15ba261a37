/*
 * Listener base where only onSelect is required; the other hooks default to no-ops.
 */
package app.picker2;

public abstract class NavCallback {

    public abstract void onSelect();

    public void onHide() {
    }

    public void onShow() {
    }

    public void onReset() {
    }
}
