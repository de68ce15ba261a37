// Stand-in for the barcode scanner's BarcodeResult (com.journeyapps.barcodescanner): decoded result
// plus the camera frame it came from.
package com.journeyapps.barcodescanner;

public class OooO0O0_2 {
    public final DecodedResult OooO00o;
    public final SourceData OooO0O0;

    public OooO0O0_2(DecodedResult result, SourceData sourceData) {
        this.OooO00o = result;
        this.OooO0O0 = sourceData;
    }
}
