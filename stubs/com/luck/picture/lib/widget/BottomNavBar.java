// Stand-in for PictureSelector's BottomNavBar (com.luck.picture.lib.widget): only the members this app calls.
package com.luck.picture.lib.widget;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.luck.picture.lib.config.SelectorConfig;

import app.picker2.CheckChangeListener;
import app.picker2.NavCallback;

/**
 * The picker's bottom bar. config is the selection config, originalCheckbox the "original" check box,
 * which drives the config flag through CheckChangeListener, and bottomNavBarListener the bar's callback.
 */
public class BottomNavBar extends LinearLayout {
    public SelectorConfig config;
    public final CheckBox originalCheckbox;
    public NavCallback bottomNavBarListener;

    public BottomNavBar(Context context, SelectorConfig config) {
        super(context);
        this.config = config;
        this.originalCheckbox = new CheckBox(context);
        this.originalCheckbox.setChecked(config.isCheckOriginalImage);
        this.originalCheckbox.setOnCheckedChangeListener(new CheckChangeListener(this));
        addView(this.originalCheckbox);
    }
}
