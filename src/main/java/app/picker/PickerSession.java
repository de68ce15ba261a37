package app.picker;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.messaging.MethodCall;
import app.messaging.MethodCallHandler;

import com.leeson.image_pickers.activitys.PermissionActivity;
import com.leeson.image_pickers.activitys.PhotosActivity;

import io.flutter.plugin.common.Result;

import result.PickResult;

/**
 * The image_pickers plugin: handles its method channel and keeps the state of one call: the
 * activity it runs in, holder (the channel result that gets the answer) and bytes (image data
 * waiting to be saved by request 105). Picks and saves go through the permission activity, whose
 * result (requests 102 to 106) PickerResultListener hands back here.
 */
public class PickerSession implements MethodCallHandler {
    public final Activity activity;
    public Result holder;
    public byte[] bytes;

    public PickerSession(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onMethodCall(MethodCall call, Result result) {
        Map<String, Object> args = (Map<String, Object>) call.arguments;
        Intent intent = new Intent(activity, PermissionActivity.class);
        int request;
        switch (call.method) {
            case "getImage":
                for (Map.Entry<String, Object> option : args.entrySet()) {
                    intent.putExtra(option.getKey(), (Serializable) option.getValue());
                }
                request = 106;
                break;
            case "saveImageToGallery":
                intent.putExtra("imageUrl", (String) args.get("path"));
                request = 103;
                break;
            case "saveVideoToGallery":
                intent.putExtra("videoUrl", (String) args.get("path"));
                request = 104;
                break;
            case "saveByteDataImageToGallery":
                bytes = (byte[]) args.get("uint8List");
                request = 105;
                break;
            case "previewImage":
            case "previewImages":
            case "previewVideo":
                ArrayList<String> paths = new ArrayList<>();
                if (args.containsKey("paths")) {
                    paths.addAll((List<String>) args.get("paths"));
                } else {
                    paths.add((String) args.get("path"));
                }
                activity.startActivity(new Intent(activity, PhotosActivity.class).putExtra("paths", paths)
                        .putExtra("video", call.method.equals("previewVideo")));
                result.success(null);
                return;
            default:
                result.notImplemented();
                return;
        }
        holder = result;
        activity.startActivityForResult(intent, request);
    }

    /** Saves the image at imageUrl (http(s), content uri or file path) to the gallery. */
    public void handleImage(String imageUrl) {
        saveToGallery(imageUrl, false);
    }

    /** Saves the video at videoUrl to the gallery. */
    public void handleVideo(String videoUrl) {
        saveToGallery(videoUrl, true);
    }

    /**
     * Copies the source into Pictures (or Movies) on a worker thread, then answers on the main
     * thread with the saved location, or with the error message.
     */
    public void saveToGallery(String source, boolean video) {
        PickResultCallback callback = new PickResultCallback(this, 0);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String saved = copyToGallery(activity, source, video);
                main.post(() -> callback.onSuccess(new PickResult(saved)));
            } catch (Exception e) {
                main.post(() -> callback.onError(String.valueOf(e.getMessage())));
            }
        }).start();
    }

    public static String copyToGallery(Context context, String source, boolean video) throws Exception {
        if (source == null || source.isEmpty()) {
            throw new IllegalArgumentException("no source to save");
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(source);
        if (extension == null || extension.isEmpty()) {
            extension = video ? "mp4" : "png";
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        if (mime == null) {
            mime = video ? "video/mp4" : "image/png";
        }
        String name = System.currentTimeMillis() + "." + extension;
        String directory = video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        ContentResolver resolver = context.getContentResolver();
        try (InputStream in = open(resolver, source)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, directory);
                values.put(MediaStore.MediaColumns.IS_PENDING, 1);
                Uri collection = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                Uri item = resolver.insert(collection, values);
                if (item == null) {
                    throw new IllegalStateException("could not create the gallery entry");
                }
                try (OutputStream out = resolver.openOutputStream(item)) {
                    copy(in, out);
                }
                values.clear();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                resolver.update(item, values, null, null);
                return item.toString();
            }
            File dir = Environment.getExternalStoragePublicDirectory(directory);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, name);
            try (OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            }
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{mime}, null);
            return file.getAbsolutePath();
        }
    }

    static InputStream open(ContentResolver resolver, String source) throws Exception {
        if (source.startsWith("http://") || source.startsWith("https://")) {
            return new URL(source).openStream();
        }
        if (source.startsWith("content://") || source.startsWith("file://")) {
            InputStream in = resolver.openInputStream(Uri.parse(source));
            if (in == null) {
                throw new IllegalStateException("cannot open " + source);
            }
            return in;
        }
        return new FileInputStream(source);
    }

    static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }
}
