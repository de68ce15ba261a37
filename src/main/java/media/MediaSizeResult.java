package media;

/** Resolved pixel size of a media item; a value of 0 or less means it could not be read. */
public class MediaSizeResult {
    public final int width;
    public final int height;

    public MediaSizeResult(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
