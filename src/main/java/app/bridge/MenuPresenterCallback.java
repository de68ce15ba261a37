package app.bridge;

/**
 * Told by a menu presenter when a menu closes and when a submenu asks to be opened.
 */
public interface MenuPresenterCallback {
   void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

   boolean onOpenSubMenu(MenuModel menu);
}
