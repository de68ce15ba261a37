// Stand-in for AppCompat's ActionMenuView (androidx.appcompat.widget): only the members this app calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import app.bridge.MenuBuilderCallback;

public class ActionMenuView extends LinearLayout {
    /** Listener for item clicks, may be null. */
    public o0OoOo0_2 OooOoOO;
    /** Callback told when the menu closes, may be null. */
    public MenuBuilderCallback OooOo0O;
    /** The menu presenter, may be null (read via Toolbar.OooO00o by app.bridge.TaggedDelegate). */
    public OooOo_2 OooOo00;

    public ActionMenuView(Context context) {
        super(context);
    }
}
