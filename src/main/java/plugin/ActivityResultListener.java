package plugin;

import android.content.Intent;

/** Told of activity results; returns true when it handled the result. */
public interface ActivityResultListener {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
