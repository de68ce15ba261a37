package app.bridge;

/**
 * A menu that can be closed as a whole.
 */
public class MenuModel {
   /** A top-level menu is its own root; a submenu answers with its parent's root. */
   public MenuModel getRootMenu() {
      return this;
   }

   /** No presenter is ever attached to a menu in this app, so closing has nobody to tell. */
   public void close(boolean allMenusAreClosing) {
   }
}
