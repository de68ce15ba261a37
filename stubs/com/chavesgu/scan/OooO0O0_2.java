// Stand-in for the scan plugin's platform view / capture listener (com.chavesgu.scan): only the members this app calls.
package com.chavesgu.scan;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

public class OooO0O0_2 {
    /** The channel results are sent to the Dart side on. */
    public interface Channel {
        void OooOooo(String method, Object arguments, Object result);
    }

    /** The overlay drawn over the camera: a scan line moved by an animator while running. */
    public static class DrawView extends View {
        public boolean OooOO0O = true;
        public ValueAnimator OooOO0o;

        public DrawView(Context context) {
            super(context);
        }
    }

    public final Channel OooO00o;
    public final ScanViewNew OooO0OO;
    public final DrawView OooO0Oo;

    public OooO0O0_2(Channel channel, ScanViewNew scanView, DrawView drawView) {
        this.OooO00o = channel;
        this.OooO0OO = scanView;
        this.OooO0Oo = drawView;
    }
}
