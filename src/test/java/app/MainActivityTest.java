/*
 * Robolectric tests of MainActivity: each test starts the server from LeSoftwareOtaTest with the
 * releases stub, builds the activity, then talks to the plugins on its messenger through method
 * channels (call) or Pigeon message channels (post). The holders these helpers return are filled
 * only when an answer arrives, so a null entry means either not yet answered or answered with
 * null. stop shuts the server down after every test.
 */
package app;

import static cn.calvito.common.softwareota.LeSoftwareOtaTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import app.channel.MessageHandler;
import app.messaging.JsonMethodCodec;
import app.messaging.StandardMessageCodec;

import channel.Compressor;

import cn.calvito.common.softwareota.R;

import io.flutter.plugin.common.Result;
import io.flutter.embedding.engine.systemchannels.OooOo00_2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.flutter.plugin.common.BinaryMessenger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Calls method on the channel through the activity's messenger; the answer lands in the returned holder. */
    static Object[] call(MainActivity a, String channel, String method, Object args) {
        return call(new Compressor(a.messenger, channel), method, args);
    }

    /**
     * Only the error code is kept, so error answers are compared against a code string.
     */
    static Object[] call(Compressor channel, String method, Object args) {
        Object[] answer = new Object[1];
        channel.invokeMethod(method, args, new Result() {
            public void success(Object result) { answer[0] = result; }
            public void error(String code, String message, Object details) { answer[0] = code; }
            public void notImplemented() { answer[0] = "not implemented"; }
        });
        return answer;
    }

    /** Sends message to the Pigeon channel "dev.flutter.pigeon." + channel; the reply lands in the returned holder. */
    static Object[] post(MainActivity a, String channel, Object message) {
        Object[] answer = new Object[1];
        // Pigeon replies asserted below are lists: a success value sits in the first element, and
        // so does the exception name of an error.
        new io.flutter.plugin.common.BasicMessageChannel(a.messenger, "dev.flutter.pigeon." + channel, StandardMessageCodec.INSTANCE, null).send(message, new OooOo00_2(0, false) {
            public void reply(Object reply) { answer[0] = reply; }
        });
        return answer;
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void startJoinsPluginsResultsAndUpdateSdk() throws Exception {
        // With the releases stub, startup shows a dialog whose title names version 1.2.0.
        start(new File("stubs/updateserver/releases.json"));
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog d = dialogOf();
        assertEquals(a.getString(R.string.lsws_hint_is_update_app, "1.2.0"), text(d, R.id.tv_title));

        assertEquals("Android " + Build.VERSION.RELEASE, call(a, "flutter_color_plugin", "getPlatformVersion", null)[0]);
        String camera = android.Manifest.permission.CAMERA;
        // Camera is not granted here, so the request stays unanswered until the activity's result
        // for code 24 is forwarded, which turns the grant into 1.
        Object[] answer = call(a, "flutter.baseflow.com/permissions/methods", "requestPermissions", List.of(camera));
        assertNull(answer[0]);
        assertEquals(24, shadowOf(a).getLastRequestedPermission().requestCode);
        a.onRequestPermissionsResult(24, new String[] {camera}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(Collections.singletonMap(camera, 1), answer[0]);

        // A result for request code 20000 dismisses the dialog shown at startup.
        a.onActivityResult(20000, Activity.RESULT_OK, null);
        assertFalse(d.isShowing());
    }

    @Test
    public void startSendsLocalesAndServesNavigationAndKeyboard() throws Exception {
        start(new File("stubs/updateserver/releases.json"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        Object[] locales = new Object[1];
        // The app's own localization handler takes the channel at start, so the first message on it, the locales, is caught in the handler map.
        Field handlers = BinaryMessenger.class.getField("handlers");
        handlers.setAccessible(true);
        // get is overridden rather than the map's contents, so interception is decided at lookup
        // time and only while locales[0] is still null; later lookups fall through to the stored
        // handlers.
        handlers.set(controller.get().messenger, new HashMap<String, MessageHandler>() {
            @Override
            public MessageHandler get(Object channel) {
                return "flutter/localization".equals(channel) && locales[0] == null ? (m, r) -> locales[0] = JsonMethodCodec.INSTANCE.decodeMethodCall((ByteBuffer) m).arguments : super.get(channel);
            }
        });
        MainActivity a = controller.setup().get();
        // The locales arrive as one flat list of four strings, en and US followed by two empty
        // ones.
        assertEquals(List.of("en", "US", "", ""), locales[0]);
        // The keyboard state answers an empty map, and pushRoute on the JSON navigation channel
        // answers null.
        assertEquals(Map.of(), call(a, "flutter/keyboard", "getKeyboardState", null)[0]);
        assertNull(call(new Compressor(a.messenger, "flutter/navigation", JsonMethodCodec.INSTANCE, null), "pushRoute", "/")[0]);
    }

    @Test
    public void localizationAnswersTheAppsStringResources() throws Exception {
        start(new File("stubs/updateserver/releases.json"));
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Compressor localization = new Compressor(a.messenger, "flutter/localization", JsonMethodCodec.INSTANCE, null);
        // Keys resolve to the app's string resources with or without a locale; an unknown key
        // answers null, and an unknown method answers notImplemented.
        assertEquals("demo-app", call(localization, "getStringResource", Map.of("key", "lesw_app_id", "locale", "fr-CA"))[0]);
        assertEquals("demo-secret", call(localization, "getStringResource", Collections.singletonMap("key", "lesw_app_secret"))[0]);
        assertNull(call(localization, "getStringResource", Map.of("key", "no_such_key", "locale", "zh_Hant_TW"))[0]);
        assertEquals("not implemented", call(localization, "getStringRes", Map.of("key", "lesw_app_id"))[0]);
    }

    @Test
    public void startServesPathProviderSharedPreferencesAndImagePicker() throws Exception {
        start(new File("stubs/updateserver/releases.json"));
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        String cache = a.getCacheDir().getPath(), preferences = "shared_preferences_android.SharedPreferencesApi.";
        // getTemporaryPath replies with the cache directory in a one-element list; an out-of-range
        // index for getExternalStoragePaths replies with the simple class name of the exception
        // first.
        assertEquals(List.of(cache), post(a, "path_provider_android.PathProviderApi.getTemporaryPath", null)[0]);
        assertEquals("ArrayIndexOutOfBoundsException", ((List<?>) post(a, "path_provider_android.PathProviderApi.getExternalStoragePaths", List.of(99))[0]).get(0));
        post(a, preferences + "setDouble", List.of("flutter.d", 1.5));
        post(a, preferences + "setDeprecatedStringList", List.of("flutter.l", List.of("x")));
        post(a, preferences + "setBool", List.of("other", true));
        // getAll with the prefix "flutter." returns only the keys with that prefix, so "other" is
        // left out, and the values keep their types.
        assertEquals(List.of(Map.of("flutter.d", 1.5, "flutter.l", List.of("x"))), post(a, preferences + "getAll", Arrays.asList("flutter.", null))[0]);

        Object[] picked = post(a, "image_picker_android.ImagePickerApi.pickImages", Arrays.asList(null, null, List.of(true, false, 0)));
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        Intent intent = started.intent;
        assertEquals(List.of(Intent.ACTION_GET_CONTENT, "image/*", true), List.of(intent.getAction(), intent.getType(), intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)));
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[] {7}));
        // The content of the picked uri, one byte registered on the shadow resolver, is copied to
        // a file under the cache directory, and its path comes back nested in the reply.
        a.onActivityResult(started.requestCode, Activity.RESULT_OK, new Intent().setData(uri));
        String path = (String) ((List<?>) ((List<?>) picked[0]).get(0)).get(0);
        assertTrue(path.startsWith(cache));
        assertArrayEquals(new byte[] {7}, Files.readAllBytes(Paths.get(path)));
        picked = post(a, "image_picker_android.ImagePickerApi.pickVideos", Arrays.asList(null, null, null));
        // The video pick is finished with the image request's code; a cancel replies with an empty
        // path list.
        a.onActivityResult(started.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals(List.of(List.of()), picked[0]);
    }

    @Test
    public void destroyDetachesThePlugins() throws Exception {
        start(new File("stubs/updateserver/releases.json"));
        // After destroy, the plugins' channel handlers are gone and the binding's OooO0Oo set is
        // empty.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().destroy().get();
        assertFalse(a.messenger.handlers.containsKey("flutter.baseflow.com/permissions/methods") || a.messenger.handlers.containsKey("flutter_color_plugin"));
        assertTrue(((Set<?>) a.binding.OooO0Oo).isEmpty());
    }
}
