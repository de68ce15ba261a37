package crop;

/** A row of the crop gallery strip, bound to one position. */
public class CropMediaItem {
    private final int position;

    public CropMediaItem(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
