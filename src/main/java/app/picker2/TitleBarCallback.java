/*
 * Title bar listener requiring onSelect; onClear and bindTitleBar default to doing nothing.
 */
package app.picker2;

import com.luck.picture.lib.widget.TitleBar;

public abstract class TitleBarCallback {

    public abstract void onSelect();

    public void onClear() {
    }

    public void bindTitleBar(TitleBar titleBar) {
    }

}
