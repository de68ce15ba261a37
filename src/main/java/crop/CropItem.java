package crop;

/** One image of a multiple crop: its source path and, once cropped, the output path. */
public class CropItem {
    public final String path;
    public String cutPath;

    public CropItem(String path) {
        this.path = path;
    }
}
