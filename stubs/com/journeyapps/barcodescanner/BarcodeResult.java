// Stand-in for the barcode scanner's BarcodeResult (com.journeyapps.barcodescanner): decoded result
// plus the camera frame it came from.
package com.journeyapps.barcodescanner;

public class BarcodeResult {
    public final DecodedResult result;
    public final SourceData sourceData;

    public BarcodeResult(DecodedResult result, SourceData sourceData) {
        this.result = result;
        this.sourceData = sourceData;
    }
}
