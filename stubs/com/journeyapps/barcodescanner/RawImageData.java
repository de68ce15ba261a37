// Stand-in for the scanner's RawImageData (com.journeyapps.barcodescanner): frame bytes and size.
package com.journeyapps.barcodescanner;

public class RawImageData {
    public final byte[] data;
    public final int width;
    public final int height;

    public RawImageData(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }
}
