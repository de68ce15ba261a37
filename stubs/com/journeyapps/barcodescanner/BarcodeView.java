// Stand-in for the scanner's BarcodeView (com.journeyapps.barcodescanner): only pause.
package com.journeyapps.barcodescanner;

public class BarcodeView {
    /** Whether the preview is running. */
    public boolean previewActive;

    /** Pauses the preview. */
    public void pause() {
        previewActive = false;
    }
}
