// Stand-in for the barcode scanner's BarcodeCallback (com.journeyapps.barcodescanner).
package com.journeyapps.barcodescanner;

import java.util.List;

public interface BarcodeCallback {
    /** A barcode was decoded. */
    void barcodeResult(BarcodeResult result);

    /** Result points seen while scanning. */
    void possibleResultPoints(List<?> points);
}
