/*
 * Single-method listener that takes a clicked menu item and returns a boolean.
 */
package app.bridge;

public interface MenuItemClickListener {
   boolean onItemClick(MenuItemImpl item);
}
