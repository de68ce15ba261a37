// Stand-in for a decoded barcode as the scanner library hands it over (com.journeyapps.barcodescanner).
package com.journeyapps.barcodescanner;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;

import java.util.Map;

public class DecodedResult {
    /** Decoded text. */
    public final String OooO00o;
    /** Raw bytes, if any. */
    public final byte[] OooO0O0;
    public final BarcodeFormat OooO0Oo;
    /** Metadata, or null. */
    public final Map<ResultMetadataType, Object> OooO0o0;

    public DecodedResult(Result result) {
        this.OooO00o = result.getText();
        this.OooO0O0 = result.getRawBytes();
        this.OooO0Oo = result.getBarcodeFormat();
        this.OooO0o0 = result.getResultMetadata();
    }
}
