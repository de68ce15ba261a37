// Stand-in for the scanner's CaptureManager (com.journeyapps.barcodescanner): only the members this app uses.
package com.journeyapps.barcodescanner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class CaptureManager {
    public final Activity activity;
    public final DecoratedBarcodeView barcodeView;
    /** Whether the result includes the path of a saved barcode image. */
    public boolean returnBarcodeImagePath;
    public final BeepManager beepManager = new BeepManager();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public CaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
        this.activity = activity;
        this.barcodeView = barcodeView;
    }

    /** Pauses scanning and finishes the activity. */
    public void closeAndFinish() {
        barcodeView.barcodeView.pause();
        activity.finish();
    }
}
