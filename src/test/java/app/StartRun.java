package app;

import static cn.calvito.common.softwareota.LeSoftwareOtaTest.*;

import android.app.Dialog;

import cn.calvito.common.softwareota.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The README's start run (not part of the test run): starts the app against the stand-in server and prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class StartRun {
    @Test
    public void run() throws Exception {
        start(new File("stubs/updateserver/releases.json"));
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null || ShadowToast.getTextOfLatestToast() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println(d != null ? "Update dialog: " + text(d, R.id.tv_title) + "\n  " + text(d, R.id.tv_update_info)
                : "Toast: " + ShadowToast.getTextOfLatestToast());
        server.stop();
    }
}
