package app.bridge;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A menu that can be closed as a whole. Closing tells every registered presenter callback.
 */
public class MenuModel {
   /** Presenter callbacks told when this menu closes. */
   public final CopyOnWriteArrayList<MenuPresenterCallback> presenterCallbacks = new CopyOnWriteArrayList<>();

   private boolean closing;

   /** A top-level menu is its own root; a submenu answers with its parent's root. */
   public MenuModel getRootMenu() {
      return this;
   }

   /**
    * Tells each presenter callback that this menu closed. A close started while one is already
    * running (a callback closing the menu again) is ignored.
    */
   public void close(boolean allMenusAreClosing) {
      if (closing) {
         return;
      }
      closing = true;
      try {
         for (MenuPresenterCallback callback : presenterCallbacks) {
            callback.onCloseMenu(this, allMenusAreClosing);
         }
      } finally {
         closing = false;
      }
   }
}
