package compress;

import images.PickResult;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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
     * Copies the image at sourcePath into the gallery's Pictures collection as displayName. The
     * result's path is the gallery copy's file when the platform reports one, else its content uri;
     * it is null when the gallery refused the entry or the copy failed.
     */
    public final PickResult compress(String sourcePath, String displayName) {
        try {
            return new PickResult(saveToGallery(sourcePath, displayName));
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return new PickResult(null);
        }
    }

    public final String saveToGallery(String sourcePath, String displayName) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        values.put(MediaStore.Images.Media.MIME_TYPE, displayName.endsWith(".gif") ? "image/gif" : "image/png");
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // Pending hides the entry from other apps until the copy is complete.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
        }
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("Gallery refused " + displayName);
        }
        try (InputStream in = new FileInputStream(sourcePath);
             OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                throw new IOException("Cannot write " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            resolver.delete(uri, null, null);
            throw e;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues done = new ContentValues();
            done.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(uri, done, null, null);
        }
        String path = uri.toString();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                path = cursor.getString(0);
            }
        }
        return path;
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
