package app.bridge;

import androidx.appcompat.widget.o00O0O0;

/**
 * A popup that can be shown, dismissed and asked whether it is showing.
 */
public interface MenuPopup {
   void dismiss();

   o00O0O0 getListView();

   boolean isShowing();

   void show();
}
