/*
 * Applies a measured size to a LocalMedia and passes the resulting size on. onResult takes a
 * MediaSizeResult and copies each dimension into the media only when that dimension is positive.
 * It then sends the media's width and height, as a two-element int array, to the wrapped callback
 * if one was given. Both type values run the same steps.
 */
package app.picker.handler;

import com.luck.picture.lib.entity.LocalMedia;

import callback.ResultCallback;

import media.MediaSizeResult;

public final class MediaSizeCallback implements ResultCallback {
    public final LocalMedia media;
    public final ResultCallback callback;
    public final int type;

    public MediaSizeCallback(LocalMedia media, ResultCallback callback, int type) {
        this.type = type;
        this.media = media;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.type) {
            case 0:
                MediaSizeResult mediaSizeResult = (MediaSizeResult) result;
                LocalMedia localMedia = this.media;
                // A zero or negative dimension keeps the media's existing value, so the forwarded
                // array can mix old and new sizes. For example, width 1080 and height 0 applied to
                // a 640x480 item forwards {1080, 480}.
                if (mediaSizeResult.width > 0) {
                    localMedia.setWidth(mediaSizeResult.width);
                }
                if (mediaSizeResult.height > 0) {
                    localMedia.setHeight(mediaSizeResult.height);
                }
                ResultCallback resultCallback = this.callback;
                if (resultCallback != null) {
                    resultCallback.onResult(new int[]{localMedia.getWidth(), localMedia.getHeight()});
                    return;
                }
                return;
            default:
                MediaSizeResult mediaSizeResult2 = (MediaSizeResult) result;
                LocalMedia localMedia2 = this.media;
                if (mediaSizeResult2.width > 0) {
                    localMedia2.setWidth(mediaSizeResult2.width);
                }
                if (mediaSizeResult2.height > 0) {
                    localMedia2.setHeight(mediaSizeResult2.height);
                }
                ResultCallback resultCallback2 = this.callback;
                if (resultCallback2 != null) {
                    resultCallback2.onResult(new int[]{localMedia2.getWidth(), localMedia2.getHeight()});
                    return;
                }
                return;
        }
    }
}
