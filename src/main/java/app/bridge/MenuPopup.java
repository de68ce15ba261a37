/*
 * Popup contract covering showing, dismissing, visibility state and its drop-down list.
 */
package app.bridge;

import androidx.appcompat.widget.DropDownListView;

public interface MenuPopup {
   void dismiss();

   DropDownListView getListView();

   boolean isShowing();

   void show();
}
