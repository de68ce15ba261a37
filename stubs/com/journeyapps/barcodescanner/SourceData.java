// Stand-in for the scanner's SourceData (com.journeyapps.barcodescanner): one camera frame.
package com.journeyapps.barcodescanner;

public class SourceData {
    public final RawImageData OooO00o;
    /** ImageFormat of the frame data. */
    public final int OooO0O0;
    /** Rotation in degrees. */
    public final int OooO0OO;

    public SourceData(RawImageData data, int imageFormat, int rotation) {
        this.OooO00o = data;
        this.OooO0O0 = imageFormat;
        this.OooO0OO = rotation;
    }
}
