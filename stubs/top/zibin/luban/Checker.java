// Stand-in for Luban's format and size checks (top.zibin.luban): only the members this app calls.
package top.zibin.luban;

import android.media.ExifInterface;

import image.source.ImageSource;
import image.source.SourceInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import top.zibin.luban.io.BufferedInputStreamWrap;

public final class Checker {
    public static final Checker SINGLE = new Checker();

    /** True for a content:// style path, which must be resolved before it can be read as a file. */
    public static boolean isContent(String path) {
        return path != null && path.startsWith("content");
    }

    /**
     * With minSize in KiB above 0, only an existing file larger than minSize needs compressing;
     * with minSize 0 or less every file does.
     */
    public boolean needCompress(int minSize, String path) {
        if (minSize > 0) {
            File file = new File(path);
            return file.exists() && file.length() > ((long) minSize << 10);
        }
        return true;
    }

    /** ".jpg", ".png", ".gif" or ".webp" from the source's header bytes, or "" when unknown. */
    public String extSuffix(SourceInfo source) {
        InputStream in = null;
        try {
            in = open(source);
            byte[] h = header(in);
            if (isJpeg(h)) return ".jpg";
            if (isPng(h)) return ".png";
            if (isGif(h)) return ".gif";
            if (isWebp(h)) return ".webp";
            return "";
        } catch (IOException | RuntimeException e) {
            return "";
        } finally {
            closeUnlessShared(in);
        }
    }

    /** Clockwise rotation in degrees (0, 90, 180 or 270) from the stream's EXIF orientation. */
    public int getOrientation(InputStream in) throws IOException {
        switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_TRANSPOSE:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return 270;
            default:
                return 0;
        }
    }

    /** A fresh stream over the source: the source's own when it has one, else the file at its path. */
    public static InputStream open(SourceInfo source) throws IOException {
        if (source instanceof ImageSource) {
            return ((ImageSource) source).open();
        }
        return new FileInputStream(source.getPath());
    }

    /** Closes in unless it is a cached stream, which the provider closes on release. */
    public static void closeUnlessShared(InputStream in) {
        if (in == null || in instanceof BufferedInputStreamWrap) {
            return;
        }
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }

    private static byte[] header(InputStream in) throws IOException {
        byte[] h = new byte[12];
        int n = 0;
        while (n < h.length) {
            int read = in.read(h, n, h.length - n);
            if (read < 0) break;
            n += read;
        }
        return h;
    }

    private static boolean isJpeg(byte[] h) {
        return (h[0] & 0xFF) == 0xFF && (h[1] & 0xFF) == 0xD8 && (h[2] & 0xFF) == 0xFF;
    }

    private static boolean isPng(byte[] h) {
        return (h[0] & 0xFF) == 0x89 && h[1] == 'P' && h[2] == 'N' && h[3] == 'G'
                && h[4] == 0x0D && h[5] == 0x0A && h[6] == 0x1A && h[7] == 0x0A;
    }

    private static boolean isGif(byte[] h) {
        return h[0] == 'G' && h[1] == 'I' && h[2] == 'F' && h[3] == '8';
    }

    private static boolean isWebp(byte[] h) {
        return h[0] == 'R' && h[1] == 'I' && h[2] == 'F' && h[3] == 'F'
                && h[8] == 'W' && h[9] == 'E' && h[10] == 'B' && h[11] == 'P';
    }
}
