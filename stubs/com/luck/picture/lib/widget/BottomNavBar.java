// Stand-in for PictureSelector's BottomNavBar (com.luck.picture.lib.widget): only the members this app calls.
package com.luck.picture.lib.widget;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.luck.picture.lib.config.SelectorConfig;

import app.picker2.CheckChangeListener;
import app.picker2.NavCallback;

/**
 * The picker's bottom bar. OooO0Oo is the selection config, OooO0OO the "original" check box,
 * which drives the config flag through CheckChangeListener, and OooO0o0 the bar's callback.
 */
public class BottomNavBar extends LinearLayout {
    public SelectorConfig OooO0Oo;
    public final CheckBox OooO0OO;
    public NavCallback OooO0o0;

    public BottomNavBar(Context context, SelectorConfig config) {
        super(context);
        this.OooO0Oo = config;
        this.OooO0OO = new CheckBox(context);
        this.OooO0OO.setChecked(config.Oooo0O0);
        this.OooO0OO.setOnCheckedChangeListener(new CheckChangeListener(this));
        addView(this.OooO0OO);
    }
}
