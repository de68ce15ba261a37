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
        navBar.OooO0Oo.Oooo0O0 = isChecked;

        navBar.OooO0OO.setChecked(isChecked);

        NavCallback callback = navBar.OooO0o0;

        // With no callback, only the flag and the mirrored check box change.
        if (callback != null) {
            callback.onSelect();
            // onHide fires only when checking on with oo000o empty. Unchecking never hides.
            if (isChecked && navBar.OooO0Oo.oo000o.size() == 0) {
                navBar.OooO0o0.onHide();
            }
        }
    }
}
