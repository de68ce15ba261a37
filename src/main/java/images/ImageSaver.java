package images;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageSaver {
    /**
     * Writes the bitmap as a PNG named fileName in directory, creating the directory when needed
     * and replacing any file of that name.
     */
    public static File saveBitmap(String directory, String fileName, Bitmap bitmap) throws IOException {
        File dir = new File(directory);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create directory " + directory);
        }
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Cannot encode bitmap to " + file);
            }
        }
        return file;
    }
}
