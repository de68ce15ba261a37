// Stand-in for appcompat's Toolbar (androidx.appcompat.widget): only the members this app uses.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.core.view.MenuHostHelper;

import app.bridge.MenuCallback;

public class Toolbar extends FrameLayout {
    /** The action menu view, once the menu was inflated. */
    public ActionMenuView mMenuView;
    /** Menu providers added to this toolbar. */
    public final MenuHostHelper mMenuHostHelper = new MenuHostHelper();
    /** Listener for menu item clicks, if set. */
    public Object mOnMenuItemClickListener;
    /** Callback for the toolbar's menu builder, if set. */
    public MenuCallback mMenuBuilderCallback;

    public Toolbar(Context context) {
        super(context);
    }
}
