package app.picker.handler;

import android.os.Bundle;
import android.view.View;

import com.luck.picture.lib.magical.MagicalView;

import app.font.TaskRunnable;
import base.PictureFragmentBase;

/**
 * The preview screen: shows the selected media in magicalView, which needs the real size of the
 * media to lay out its enter animation.
 */
public class PictureCropHost extends PictureFragmentBase {
    public MagicalView magicalView;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        magicalView = new MagicalView(obtainContext());
    }

    /**
     * Gives the resolved size to the host's magicalView: mode 0 applies it at once, any other
     * mode posts it to the view so it is applied after the pending layout pass.
     */
    public static void onMediaSizeResolved(PictureCropHost host, int width, int height, int mode) {
        MagicalView view = host.magicalView;
        if (view == null) {
            return;
        }
        if (mode == 0) {
            view.setRealSize(width, height);
        } else {
            view.post(new TaskRunnable(new int[]{width, height}, 12, host));
        }
    }
}
