// Stand-in for the scanner's RawImageData (com.journeyapps.barcodescanner): frame bytes and size.
package com.journeyapps.barcodescanner;

public class RawImageData {
    public final byte[] OooO00o;
    public final int OooO0O0;
    public final int OooO0OO;

    public RawImageData(byte[] data, int width, int height) {
        this.OooO00o = data;
        this.OooO0O0 = width;
        this.OooO0OO = height;
    }
}
