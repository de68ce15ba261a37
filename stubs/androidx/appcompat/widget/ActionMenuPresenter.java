// Stand-in for appcompat's ActionMenuPresenter (androidx.appcompat.widget): only the members this app uses.
package androidx.appcompat.widget;

import app.bridge.MenuModel;
import app.bridge.MenuPopup;
import app.bridge.MenuPresenterCallback;

public class ActionMenuPresenter {
    /** The menu this presenter shows. */
    public MenuModel mMenu;
    /** Callback told about closed menus and submenu requests. */
    public MenuPresenterCallback mCallback;
    /** The overflow popup, while one exists. */
    public MenuPopup mOverflowPopup;

    /** Whether the overflow menu popup is currently showing. */
    public boolean isOverflowMenuShowing() {
        return mOverflowPopup != null && mOverflowPopup.isShowing();
    }
}
