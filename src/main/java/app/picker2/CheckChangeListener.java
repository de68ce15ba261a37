/*
 * Copies the original-image checkbox state into the picker config and the nav bar's own checkbox,
 * then notifies the nav bar listener when one is set.
 */
package app.picker2;

import android.widget.CompoundButton;

import com.luck.picture.lib.widget.BottomNavBar;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final BottomNavBar navBar;

    public CheckChangeListener(BottomNavBar bottomNavBar) {
        this.navBar = bottomNavBar;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        navBar.config.isCheckOriginalImage = isChecked;

        // CompoundButton.setChecked notifies listeners only on an actual state change, so setting
        // the value it already holds does not re-enter this listener.
        navBar.originalCheckbox.setChecked(isChecked);

        NavCallback callback = navBar.bottomNavBarListener;

        if (callback != null) {
            // onSelect runs for both checking and unchecking, and before any onHide.
            callback.onSelect();
            // onHide fires only when checking on with selectedResult empty. Unchecking never hides.
            if (isChecked && navBar.config.selectedResult.size() == 0) {
                navBar.bottomNavBarListener.onHide();
            }
        }
    }
}
