/*
 * Lets a view hold a menu item and hand the same item back.
 */
package app.bridge;

public interface MenuItemView {
   MenuItemImpl getItemData();

   void setItemData(MenuItemImpl item);
}
