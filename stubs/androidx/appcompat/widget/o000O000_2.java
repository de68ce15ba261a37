// Stand-in for appcompat's text helper (androidx.appcompat.widget) and Luban's compression engine that shares its name: only the members this app calls.
package androidx.appcompat.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.widget.TextView;

import image.source.SourceInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import top.zibin.luban.Checker;

public final class o000O000_2 {
    /** Long side, in pixels, that decoding scales down towards. */
    private static final int TARGET_SIDE = 1280;

    private final TextView view;
    private final SourceInfo source;
    private final File target;

    /** Text helper role: typefaces go to view. */
    public o000O000_2(TextView view) {
        this.view = view;
        this.source = null;
        this.target = null;
    }

    /** Engine role: compresses source into target. */
    public o000O000_2(SourceInfo source, File target) {
        this.view = null;
        this.source = source;
        this.target = target;
    }

    /** Applies a loaded typeface to the view, keeping the view's current style. */
    public void onAsyncTypefaceReceived(Typeface typeface) {
        if (view == null) {
            return;
        }
        Typeface current = view.getTypeface();
        view.setTypeface(typeface, current != null ? current.getStyle() : Typeface.NORMAL);
    }

    /**
     * Decodes the source scaled down by a power of two towards a 1280 pixel long side, turns a
     * JPEG upright by its EXIF orientation, and writes it to the target: PNG sources as PNG (so
     * transparency stays), everything else as JPEG at quality 60. Returns the target.
     */
    public File compress() throws IOException {
        Checker checker = Checker.SINGLE;

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = Checker.open(source);
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            Checker.closeUnlessShared(in);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Cannot decode image " + source.getPath());
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
        in = Checker.open(source);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            Checker.closeUnlessShared(in);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode image " + source.getPath());
        }

        String ext = checker.extSuffix(source);
        int degrees = 0;
        if (ext.equals(".jpg")) {
            in = Checker.open(source);
            try {
                degrees = checker.getOrientation(in);
            } finally {
                Checker.closeUnlessShared(in);
            }
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }

        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(ext.equals(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }

    /** Largest power of two that keeps the long side at or above 1280 pixels (1 when smaller). */
    private static int sampleSize(int width, int height) {
        int longSide = Math.max(width, height);
        int sample = 1;
        while (longSide / (sample * 2) >= TARGET_SIDE) {
            sample *= 2;
        }
        return sample;
    }
}
