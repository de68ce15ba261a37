// Stand-in for appcompat's alert dialog controller (androidx.appcompat.app): only the members this app calls.
package androidx.appcompat.app;

import android.view.View;

public class AlertController {
    /** The dialog's scrolling content view. */
    public View mScrollView;

    /**
     * Shows the upper indicator only while content can scroll up, the lower one only while it can
     * scroll down; a null indicator is skipped.
     */
    public static void manageScrollIndicators(View content, View upIndicator, View downIndicator) {
        if (upIndicator != null) {
            upIndicator.setVisibility(content.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (downIndicator != null) {
            downIndicator.setVisibility(content.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
