// Stand-in for the scan plugin's platform view / capture listener (com.chavesgu.scan): only the members this app calls.
package com.chavesgu.scan;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

public class ScanPlatformView {
    /** The channel results are sent to the Dart side on. */
    public interface Channel {
        void invokeMethod(String method, Object arguments, Object result);
    }

    /** The overlay drawn over the camera: a scan line moved by an animator while running. */
    public static class DrawView extends View {
        public boolean running = true;
        public ValueAnimator animator;

        public DrawView(Context context) {
            super(context);
        }
    }

    public final Channel channel;
    public final ScanViewNew scanView;
    public final DrawView drawView;

    public ScanPlatformView(Channel channel, ScanViewNew scanView, DrawView drawView) {
        this.channel = channel;
        this.scanView = scanView;
        this.drawView = drawView;
    }
}
