// Stand-in for appcompat's Toolbar (androidx.appcompat.widget): only the members this app uses.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.core.view.MenuHostHelper;

import app.bridge.MenuCallback;

public class Toolbar extends FrameLayout {
    /** The action menu view, once the menu was inflated. */
    public ActionMenuView OooO00o;
    /** Menu providers added to this toolbar. */
    public final MenuHostHelper Oooo0OO = new MenuHostHelper();
    /** Listener for menu item clicks, if set. */
    public Object Oooo0o;
    /** Callback for the toolbar's menu builder, if set. */
    public MenuCallback OoooO0O;

    public Toolbar(Context context) {
        super(context);
    }
}
