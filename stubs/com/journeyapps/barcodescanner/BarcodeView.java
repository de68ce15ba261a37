// Stand-in for the scanner's BarcodeView (com.journeyapps.barcodescanner): only pause.
package com.journeyapps.barcodescanner;

public class BarcodeView {
    /** Whether the preview is running. */
    public boolean OooO0O0;

    /** Pauses the preview. */
    public void OooO0Oo() {
        OooO0O0 = false;
    }
}
