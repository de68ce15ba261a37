/*
 * Handles a single-item picker result for PictureSelectorFragment. The returned Uri becomes a
 * LocalMedia, which is offered to confirmSelect and dispatched only if accepted. Both type values
 * run the same steps.
 */
package app.picker.handler;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.OooO_2;
import com.luck.picture.lib.entity.LocalMedia;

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
                // A null Uri means the picker returned nothing, so the fragment reports
                // cancellation.
                if (uri == null) {
                    owner.onResultCanceled();
                    return;
                }
                media = owner.buildLocalMedia(uri.toString());
                media.setPath(OooO_2.isQ() ? media.getPath() : media.getRealPath());
                // Only a confirmSelect result of 0 dispatches; any other value, such as 1 or -1,
                // ends in onResultCanceled.
                if (owner.confirmSelect(media, false) == 0) {
                    owner.dispatchResult();
                    return;
                } else {
                    owner.onResultCanceled();
                    return;
                }
            default:
                Uri uri2 = (Uri) result;
                if (uri2 == null) {
                    owner.onResultCanceled();
                    return;
                }
                media = owner.buildLocalMedia(uri2.toString());
                media.setPath(OooO_2.isQ() ? media.getPath() : media.getRealPath());
                if (owner.confirmSelect(media, false) == 0) {
                    owner.dispatchResult();
                    return;
                } else {
                    owner.onResultCanceled();
                    return;
                }
        }
    }
}
