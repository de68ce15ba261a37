// Stand-in for a decoded barcode as the scanner library hands it over (com.journeyapps.barcodescanner).
package com.journeyapps.barcodescanner;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;

import java.util.Map;

public class DecodedResult {
    /** Decoded text. */
    public final String text;
    /** Raw bytes, if any. */
    public final byte[] rawBytes;
    public final BarcodeFormat barcodeFormat;
    /** Metadata, or null. */
    public final Map<ResultMetadataType, Object> resultMetadata;

    public DecodedResult(Result result) {
        this.text = result.getText();
        this.rawBytes = result.getRawBytes();
        this.barcodeFormat = result.getBarcodeFormat();
        this.resultMetadata = result.getResultMetadata();
    }
}
