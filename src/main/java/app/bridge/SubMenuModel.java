package app.bridge;

/**
 * A menu opened from an item of [parentMenu]; its root is the parent's root.
 */
public class SubMenuModel extends MenuModel {
   public final MenuModel parentMenu;

   public SubMenuModel(MenuModel parentMenu) {
      this.parentMenu = parentMenu;
   }

   @Override
   public MenuModel getRootMenu() {
      return parentMenu.getRootMenu();
   }
}
