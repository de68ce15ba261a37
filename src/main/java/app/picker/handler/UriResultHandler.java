package app.picker.handler;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.OooO_2;
import com.luck.picture.lib.entity.LocalMedia;

import base.PictureFragmentBase;

/**
 * Handles a single picked Uri. Both type values behave the same.
 */
public final class UriResultHandler implements ActivityResultCallback {
    public final PictureSelectorFragment owner;
    public final int type;

    public UriResultHandler(PictureSelectorFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object result) {
        LocalMedia media;
        switch (this.type) {
            case 0:
                Uri uri = (Uri) result;
                PictureFragmentBase pictureSelectorFragment = this.owner;
                // A null Uri means nothing was picked, so the pick is reported as cancelled.
                if (uri == null) {
                    pictureSelectorFragment.onResultCanceled();
                    return;
                }
                media = pictureSelectorFragment.buildLocalMedia(uri.toString());
                media.setPath(OooO_2.isQ() ? media.getPath() : media.getRealPath());
                // Results are sent only when confirmSelect returns 0. Any other value cancels, so
                // a refused item never reaches the caller.
                if (pictureSelectorFragment.confirmSelect(media, false) == 0) {
                    pictureSelectorFragment.dispatchResult();
                    return;
                } else {
                    pictureSelectorFragment.onResultCanceled();
                    return;
                }
            default:
                Uri uri2 = (Uri) result;
                PictureFragmentBase pictureSelectorFragment2 = this.owner;
                if (uri2 == null) {
                    pictureSelectorFragment2.onResultCanceled();
                    return;
                }
                media = pictureSelectorFragment2.buildLocalMedia(uri2.toString());
                media.setPath(OooO_2.isQ() ? media.getPath() : media.getRealPath());
                if (pictureSelectorFragment2.confirmSelect(media, false) == 0) {
                    pictureSelectorFragment2.dispatchResult();
                    return;
                } else {
                    pictureSelectorFragment2.onResultCanceled();
                    return;
                }
        }
    }
}
