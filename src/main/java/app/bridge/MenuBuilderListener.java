/*
 * Single-method listener that is handed a MenuBuilder through onMenuChanged.
 */
package app.bridge;

public interface MenuBuilderListener {
   void onMenuChanged(MenuBuilder menu);
}
