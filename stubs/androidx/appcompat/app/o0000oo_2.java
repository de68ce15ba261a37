// Stand-in for AppCompat's toolbar action bar (androidx.appcompat.app): only the members this app calls.
package androidx.appcompat.app;

import android.view.View;
import android.view.Window;

import app.bridge.MenuBuilder;

public class o0000oo_2 {
    /** Reports whether the toolbar's overflow menu is showing. */
    public interface OverflowState {
        boolean OooOOOO();
    }

    /** The decor toolbar: OooO00o is the toolbar it wraps. */
    public static class DecorToolbar {
        public final OverflowState OooO00o;

        public DecorToolbar(OverflowState toolbar) {
            this.OooO00o = toolbar;
        }
    }

    /** The window callback: OooO00o is the wrapped window callback, the rest are panel events. */
    public abstract static class WindowCallback {
        public final Window.Callback OooO00o;

        public WindowCallback(Window.Callback wrapped) {
            this.OooO00o = wrapped;
        }

        public abstract void onPanelClosed(int featureId, MenuBuilder menu);

        public abstract boolean onPreparePanel(int featureId, View view, MenuBuilder menu);

        public abstract boolean onMenuOpened(int featureId, MenuBuilder menu);
    }

    public final DecorToolbar OooO0oO;
    public final WindowCallback OooO0oo;

    public o0000oo_2(DecorToolbar decorToolbar, WindowCallback windowCallback) {
        this.OooO0oO = decorToolbar;
        this.OooO0oo = windowCallback;
    }
}
