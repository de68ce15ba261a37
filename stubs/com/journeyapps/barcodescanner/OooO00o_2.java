// Stand-in for the barcode scanner's BarcodeCallback (com.journeyapps.barcodescanner).
package com.journeyapps.barcodescanner;

import java.util.List;

public interface OooO00o_2 {
    /** A barcode was decoded. */
    void OooO0OO(OooO0O0_2 result);

    /** Result points seen while scanning. */
    void OooOo00(List<?> points);
}
