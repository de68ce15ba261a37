/*
 * Receives an int array and passes its first two entries, together with the stored mode, to
 * PictureCropHost.onMediaSizeResolved for the owner; both type values take the same path.
 */
package app.picker.handler;

import callback.ResultCallback;

public final class IntArrayCallback implements ResultCallback {
    public final PictureCropHost owner;
    public final int mode;
    public final int type;

    public IntArrayCallback(PictureCropHost owner, int mode, int type) {
        this.type = type;
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.type) {
            case 0:
                // An array with fewer than two entries throws ArrayIndexOutOfBoundsException.
                int[] size = (int[]) result;
                PictureCropHost.onMediaSizeResolved(this.owner, size[0], size[1], this.mode);
                return;
            default:
                int[] size2 = (int[]) result;
                PictureCropHost.onMediaSizeResolved(this.owner, size2[0], size2[1], this.mode);
                return;
        }
    }
}
