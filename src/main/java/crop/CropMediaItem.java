package crop;

import android.view.View;

/** A row of the crop gallery strip, bound to one position. */
public class CropMediaItem {
    public final View itemView;
    private final int position;

    public CropMediaItem(View itemView, int position) {
        this.itemView = itemView;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
