// Stand-in for the scanner's SourceData (com.journeyapps.barcodescanner): one camera frame.
package com.journeyapps.barcodescanner;

public class SourceData {
    public final RawImageData data;
    /** ImageFormat of the frame data. */
    public final int imageFormat;
    /** Rotation in degrees. */
    public final int rotation;

    public SourceData(RawImageData data, int imageFormat, int rotation) {
        this.data = data;
        this.imageFormat = imageFormat;
        this.rotation = rotation;
    }
}
