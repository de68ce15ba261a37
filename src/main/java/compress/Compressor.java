package compress;

import images.PickResult;

import android.content.Context;
import android.media.MediaScannerConnection;

import app.picker.PickerSession;

/**
 * Saves picked images: files are first written to the app's pictures directory (pathProvider),
 * then copied into the shared gallery.
 */
public final class Compressor {
    public final Context context;
    public final PathProvider pathProvider;

    public Compressor(Context context) {
        this.context = context;
        this.pathProvider = new PathProvider(0, context);
    }

    /**
     * Copies the image at sourcePath into the gallery's Pictures collection; PickerSession names the
     * copy the way displayName is made (a timestamp and the source's extension). The result's path
     * is where the copy went, or null when the copy failed.
     */
    public final PickResult compress(String sourcePath, String displayName) {
        try {
            return new PickResult(PickerSession.copyToGallery(context, sourcePath, false));
        } catch (Exception e) {
            e.printStackTrace();
            return new PickResult(null);
        }
    }

    /**
     * Rescans path so the gallery index drops whatever it still holds from an earlier file at that
     * place; a path that is not a file is ignored by the scanner.
     */
    public final void removeStale(String path) {
        if (path != null) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
    }
}
