// Stand-in for the scanner's DecoratedBarcodeView (com.journeyapps.barcodescanner): holds the barcode view.
package com.journeyapps.barcodescanner;

public class DecoratedBarcodeView {
    public final BarcodeView barcodeView;

    public DecoratedBarcodeView(BarcodeView barcodeView) {
        this.barcodeView = barcodeView;
    }
}
