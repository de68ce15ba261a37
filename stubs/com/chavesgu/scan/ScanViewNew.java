// Stand-in for the scan plugin's camera view (com.chavesgu.scan): only the members this app calls.
package com.chavesgu.scan;

import android.content.Context;
import android.widget.FrameLayout;

public class ScanViewNew extends FrameLayout {
    /** The capture listener (an OooO0O0_2), may be null. */
    public Object Oooo0o0;
    /** The context the view was made with. */
    public final Context Oooo0oO;
    public boolean paused;

    public ScanViewNew(Context context) {
        super(context);
        this.Oooo0oO = context;
    }

    /** Pauses scanning: no further frames are decoded until resumed. */
    public void OooO0Oo() {
        paused = true;
    }
}
