package photos;

import com.leeson.image_pickers.activitys.PhotosActivity;

/**
 * Keeps the photo viewer activity that work posted from it draws into.
 */
public final class ActivityHolder {
    public final PhotosActivity activity;

    public ActivityHolder(PhotosActivity activity) {
        this.activity = activity;
    }
}
