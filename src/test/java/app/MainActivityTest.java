package app;

import static cn.calvito.common.softwareota.LeSoftwareOtaTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;

import channel.Compressor;

import cn.calvito.common.softwareota.R;

import io.flutter.embedding.engine.systemchannels.OooOOOO_2;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Calls method on the channel through the activity's messenger; the answer lands in the returned holder. */
    static Object[] call(MainActivity a, String channel, String method, Object args) {
        Object[] answer = new Object[1];
        new Compressor(a.messenger, channel).invokeMethod(method, args, new OooOOOO_2() {
            public void OooO0OO(Object result) { answer[0] = result; }
            public void OooO0O0(String code, String message, Object details) { answer[0] = code; }
            public void OooO00o() { answer[0] = "not implemented"; }
        });
        return answer;
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void startJoinsPluginsResultsAndUpdateSdk() throws Exception {
        start(new File("stubs/updateserver/releases.json"));
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog d = dialogOf();
        assertEquals(a.getString(R.string.lsws_hint_is_update_app, "1.2.0"), text(d, R.id.tv_title));

        assertEquals("Android " + Build.VERSION.RELEASE, call(a, "flutter_color_plugin", "getPlatformVersion", null)[0]);
        String camera = android.Manifest.permission.CAMERA;
        Object[] answer = call(a, "flutter.baseflow.com/permissions/methods", "requestPermissions", List.of(camera));
        assertNull(answer[0]);
        assertEquals(24, shadowOf(a).getLastRequestedPermission().requestCode);
        a.onRequestPermissionsResult(24, new String[] {camera}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(Collections.singletonMap(camera, 1), answer[0]);

        a.onActivityResult(20000, Activity.RESULT_OK, null);
        assertFalse(d.isShowing());
    }
}
