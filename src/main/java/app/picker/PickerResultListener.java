/*
 * Routes activity results into the picker session by request code. Code 102 gives the compressed
 * path list to the holder and is the only one reported as handled. Codes 103 and 104 pass the
 * returned image or video URL to the session. Code 105 compresses session.bytes on a new thread.
 * Code 106 relaunches SelectPicsActivity with the returned extras under code 102, so its answer
 * comes back through the first branch. Outside 102, results other than RESULT_OK are ignored.
 */
package app.picker;

import compress.Compressor;

import app.font.MediaTask;

import android.app.Activity;
import android.content.Intent;

import com.leeson.image_pickers.activitys.SelectPicsActivity;

import java.util.ArrayList;
import java.util.List;

import plugin.ActivityResultListener;

public final class PickerResultListener implements ActivityResultListener {
    public final PickerSession session;

    public PickerResultListener(PickerSession session) {
        this.session = session;
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 102) {
            // On any other result the holder still gets an empty list,
            // so a waiting caller is always answered.
            if (resultCode == Activity.RESULT_OK) {
                List<String> paths = (List<String>) data.getSerializableExtra("COMPRESS_PATHS");
                if (null != session.holder) {
                    session.holder.success(paths);
                }
            } else if (null != session.holder) {
                session.holder.success(new ArrayList<String>());
            }
            return true;
        }
        if (requestCode == 103) {
            if (resultCode == Activity.RESULT_OK) session.handleImage(data.getStringExtra("imageUrl"));

        } else if (requestCode == 104) {
            if (resultCode == Activity.RESULT_OK)  session.handleVideo(data.getStringExtra("videoUrl"));

        } else if (requestCode == 105) {
            if (resultCode == Activity.RESULT_OK && session.bytes != null) {
                // Mode 1 makes the callback clear session.bytes once it has reported, so each
                // buffer is compressed at most once.
                new Thread(new MediaTask(
                        new Compressor(session.activity), session.bytes, new PickResultCallback(session, 1), 4)
                ).start();
            }
        } else if (requestCode == 106) {
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent(session.activity, SelectPicsActivity.class);
                intent.putExtras(data);
                session.activity.startActivityForResult(intent, 102);
            }
        }

        // Codes 103 to 106 and any unknown code return false, even when a branch above acted on
        // them.
        return false;
    }
}
