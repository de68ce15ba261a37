// Stand-in for the scanner's CaptureManager (com.journeyapps.barcodescanner): only the members this app uses.
package com.journeyapps.barcodescanner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class OooOo00_2 {
    public final Activity OooO00o;
    public final DecoratedBarcodeView OooO0O0;
    /** Whether the result includes the path of a saved barcode image. */
    public boolean OooO0Oo;
    public final BeepManager OooO = new BeepManager();
    public final Handler OooOO0 = new Handler(Looper.getMainLooper());

    public OooOo00_2(Activity activity, DecoratedBarcodeView barcodeView) {
        this.OooO00o = activity;
        this.OooO0O0 = barcodeView;
    }

    /** Pauses scanning and finishes the activity. */
    public void OooO00o() {
        OooO0O0.OooO00o.OooO0Oo();
        OooO00o.finish();
    }
}
