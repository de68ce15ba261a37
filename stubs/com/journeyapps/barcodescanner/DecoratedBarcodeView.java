// Stand-in for the scanner's DecoratedBarcodeView (com.journeyapps.barcodescanner): holds the barcode view.
package com.journeyapps.barcodescanner;

public class DecoratedBarcodeView {
    public final BarcodeView OooO00o;

    public DecoratedBarcodeView(BarcodeView barcodeView) {
        this.OooO00o = barcodeView;
    }
}
