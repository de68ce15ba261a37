package compat;

import android.view.View;

/**
 * Moves a pager one page back, given the page view that asked for it.
 */
public interface StateUpdater {
    void scrollToPreviousPage(View view);
}
