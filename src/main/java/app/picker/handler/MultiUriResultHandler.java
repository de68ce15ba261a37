/*
 * Handles a multi-item picker result for PictureSelectorFragment. Each returned Uri becomes a
 * LocalMedia that is added to the config's selected result, and the whole result is then
 * dispatched once. Both type values run the same steps.
 */
package app.picker.handler;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.OooO_2;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public final class MultiUriResultHandler implements ActivityResultCallback {
    public final PictureSelectorFragment owner;
    public final int type;

    public MultiUriResultHandler(PictureSelectorFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object result) {
        LocalMedia media;
        switch (this.type) {
            case 0:
                List list = (List) result;
                // A null or empty list means nothing was picked, so the fragment reports
                // cancellation instead of dispatching.
                if (list == null || list.size() == 0) {
                    owner.onResultCanceled();
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    media = owner.buildLocalMedia(((Uri) list.get(i)).toString());
                    media.setPath(OooO_2.isQ() ? media.getPath() : media.getRealPath());
                    // Items are added directly, without the confirmSelect check that
                    // UriResultHandler applies to a single result.
                    owner.config.selectedResult.add(media);
                }
                owner.dispatchResult();
                return;
            default:
                List list2 = (List) result;
                if (list2 == null || list2.size() == 0) {
                    owner.onResultCanceled();
                    return;
                }
                for (int i2 = 0; i2 < list2.size(); i2++) {
                    media = owner.buildLocalMedia(((Uri) list2.get(i2)).toString());
                    media.setPath(OooO_2.isQ() ? media.getPath() : media.getRealPath());
                    owner.config.selectedResult.add(media);
                }
                owner.dispatchResult();
                return;
        }
    }
}
