package crop;

import android.app.Activity;

/** Gallery-strip click listener; activity is the crop screen the clicks are sent to. */
public class CropResultListener {
    public final Activity activity;

    public CropResultListener(Activity activity) {
        this.activity = activity;
    }
}
