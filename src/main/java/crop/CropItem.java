package crop;

/** One image of a multiple crop: its source path. */
public class CropItem {
    public final String path;

    public CropItem(String path) {
        this.path = path;
    }
}
