// Stand-in for AppCompat's toolbar action bar (androidx.appcompat.app): only the members this app calls.
package androidx.appcompat.app;

import android.view.View;
import android.view.Window;

import app.bridge.MenuBuilder;

public class ToolbarActionBar {
    /** Reports whether the toolbar's overflow menu is showing. */
    public interface OverflowState {
        boolean isOverflowMenuShowing();
    }

    /** The decor toolbar: mToolbar is the toolbar it wraps. */
    public static class DecorToolbar {
        public final OverflowState mToolbar;

        public DecorToolbar(OverflowState toolbar) {
            this.mToolbar = toolbar;
        }
    }

    /** The window callback: mWrapped is the wrapped window callback, the rest are panel events. */
    public abstract static class WindowCallback {
        public final Window.Callback mWrapped;

        public WindowCallback(Window.Callback wrapped) {
            this.mWrapped = wrapped;
        }

        public abstract void onPanelClosed(int featureId, MenuBuilder menu);

        public abstract boolean onPreparePanel(int featureId, View view, MenuBuilder menu);

        public abstract boolean onMenuOpened(int featureId, MenuBuilder menu);
    }

    public final DecorToolbar mDecorToolbar;
    public final WindowCallback mWindowCallback;

    public ToolbarActionBar(DecorToolbar decorToolbar, WindowCallback windowCallback) {
        this.mDecorToolbar = decorToolbar;
        this.mWindowCallback = windowCallback;
    }
}
