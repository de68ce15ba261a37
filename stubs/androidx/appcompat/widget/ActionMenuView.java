// Stand-in for AppCompat's ActionMenuView (androidx.appcompat.widget): only the members this app calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import app.bridge.MenuBuilderCallback;

public class ActionMenuView extends LinearLayout {
    /** Listener for item clicks, may be null. */
    public OnMenuItemClickListener mOnMenuItemClickListener;
    /** Callback told when the menu closes, may be null. */
    public MenuBuilderCallback mMenuBuilderCallback;
    /** The menu presenter, may be null (read via Toolbar.mMenuView by app.bridge.TaggedDelegate). */
    public ActionMenuPresenter mPresenter;

    public ActionMenuView(Context context) {
        super(context);
    }

    /** ActionMenuView's item-click listener type: only the members this app calls. */
    public interface OnMenuItemClickListener {
    }
}
