// Stand-in for appcompat's ActionMenuPresenter (androidx.appcompat.widget): only the members this app uses.
package androidx.appcompat.widget;

import app.bridge.MenuModel;
import app.bridge.MenuPopup;
import app.bridge.MenuPresenterCallback;

public class OooOo_2 {
    /** The menu this presenter shows. */
    public MenuModel OooO0OO;
    /** Callback told about closed menus and submenu requests. */
    public MenuPresenterCallback OooO0o0;
    /** The overflow popup, while one exists. */
    public MenuPopup OooOO0O;

    /** Whether the overflow menu popup is currently showing. */
    public boolean OooO0oO() {
        return OooOO0O != null && OooOO0O.isShowing();
    }
}
