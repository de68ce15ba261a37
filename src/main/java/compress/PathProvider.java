package compress;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Directory for files the app writes, chosen by kind: kind 6 is the cache for video first frames,
 * every other kind the app's own pictures directory (on external storage when mounted).
 */
public final class PathProvider {
    public final int kind;
    public final Context context;

    public PathProvider(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    /**
     * The directory may not exist yet; writers create it.
     */
    public final String getDirectory() {
        if (kind == 6) {
            return new File(context.getCacheDir(), "video_frames").getAbsolutePath();
        }
        File pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (pictures == null) {
            pictures = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        return pictures.getAbsolutePath();
    }
}
