// Stand-in for the scan plugin's camera view (com.chavesgu.scan): only the members this app calls.
package com.chavesgu.scan;

import android.content.Context;
import android.widget.FrameLayout;

public class ScanViewNew extends FrameLayout {
    /** The capture listener (a ScanPlatformView), may be null. */
    public Object captureListener;
    /** The context the view was made with. */
    public final Context context;
    public boolean paused;

    public ScanViewNew(Context context) {
        super(context);
        this.context = context;
    }

    /** Pauses scanning: no further frames are decoded until resumed. */
    public void pause() {
        paused = true;
    }
}
