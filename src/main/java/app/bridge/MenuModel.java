package app.bridge;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A menu that can be closed as a whole. Closing tells every registered presenter callback.
 */
public class MenuModel {
   /** Presenter callbacks told when this menu closes. */
   public final CopyOnWriteArrayList<MenuPresenterCallback> presenterCallbacks = new CopyOnWriteArrayList<>();

   /** A top-level menu is its own root; a submenu answers with its parent's root. */
   public MenuModel getRootMenu() {
      return this;
   }

   public void close(boolean allMenusAreClosing) {
      for (MenuPresenterCallback callback : presenterCallbacks) {
         callback.onCloseMenu(this, allMenusAreClosing);
      }
   }
}
