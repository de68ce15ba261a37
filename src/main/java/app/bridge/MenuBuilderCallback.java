/*
 * Receives a menu builder's close event and item selections, answering each selection with a
 * boolean.
 */
package app.bridge;

import android.view.MenuItem;

public interface MenuBuilderCallback {
   void onMenuClosed(MenuBuilder menu);

   boolean onMenuItemSelected2(MenuBuilder menu, MenuItem item);
}
