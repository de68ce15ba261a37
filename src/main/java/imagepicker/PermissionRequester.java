package imagepicker;

import android.Manifest;
import android.content.Context;
import android.os.Build;

public final class PermissionRequester {
    /** The permissions of the request in progress; reset to an empty array once it is handled. */
    public static String[] requestedPermissions = new String[0];

    /**
     * The storage permissions needed to read the media of chooseMode (1 images, 2 video, 3 audio,
     * anything else images and video), matching ImagePickerHelper.hasStoragePermission: from API 33
     * the granular media permissions, before that READ_EXTERNAL_STORAGE.
     */
    public static String[] getPermissions(int chooseMode, Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        switch (chooseMode) {
            case 1:
                return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
            case 2:
                return new String[]{Manifest.permission.READ_MEDIA_VIDEO};
            case 3:
                return new String[]{Manifest.permission.READ_MEDIA_AUDIO};
            default:
                return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
    }
}
