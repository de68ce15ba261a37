/*
 * Runs LeSoftwareOta under Robolectric against a local UpdateServer and checks update checks by
 * package and by channel, the update dialog, the download and install steps, and version padding.
 * Each test builds a releases list with release and passes it to serve. serve restarts the server,
 * points the lesw.ota.host property at it and clears the SDK's shared instance, so init must be
 * called again after every serve. Results that arrive later are awaited with waitFor, which runs
 * the main looper while it polls.
 */
package cn.calvito.common.softwareota;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;


import cn.calvito.common.softwareota.bean.LeSwUpdateBean.DataBean;
import cn.calvito.common.softwareota.callback.LeSwCheckCallback;
import cn.calvito.common.softwareota.view.NumberProgressBar;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class LeSoftwareOtaTest {
    /**
     * Used as the package_id that counts as this app's own releases, and as the prefix of the file
     * provider authority checked in the install test.
     */
    static final String PKG = "cn.calvito.common.softwareota";
    /**
     * Served as app.apk. The install test compares both the downloaded file and the content read
     * back through the provider against these bytes.
     */
    static final byte[] APK = "stand-in package bytes".getBytes();
    public static UpdateServer server;
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * A copy-on-write list, so the test thread can poll its size in waitFor while callbacks add to
     * it.
     */
    final List<Object> got = new CopyOnWriteArrayList<>();
    /**
     * Records either the marker "latest" or the DataBean found, so each check adds exactly one
     * entry that the tests wait for.
     */
    final LeSwCheckCallback check = new LeSwCheckCallback() {
        public void isLatestVersion() { got.add("latest"); }
        public void foundNewVersion(DataBean d) { got.add(d); }
    };

    /** A release of app "a1" for the given key (package_id or channel); its file is served at /f/<version>.apk when hasFile. */
    static String release(String key, String value, String version, boolean forcible, boolean hasFile) {
        // For example, release("package_id", PKG, "1.2.0", false, true) gives version "1.2.0",
        // remark "notes 1.2.0", path "/f/1.2.0.apk" and file "app.apk". With hasFile false the
        // file is "none", which the missing-file test expects to end in a 404.
        return String.format("{\"appid\":\"a1\",\"%s\":\"%s\",\"version\":\"%s\",\"remark\":\"notes %s\",\"is_forcible\":%b,"
                + "\"path\":\"/f/%s.apk\",\"file\":\"%s\",\"state\":1}", key, value, version, version, forcible, version, hasFile ? "app.apk" : "none");
    }

    /** Starts the stand-in server with the releases, points the SDK at it and forgets any earlier init. */
    static void serve(String... releases) throws Exception {
        if (server != null) server.stop();
        File dir = Files.createTempDirectory("ota").toFile();
        Files.write(new File(dir, "app.apk").toPath(), APK);
        File file = new File(dir, "releases.json");
        // The apps map pairs "a1" with "s1", the same pair the tests pass to init.
        Files.write(file.toPath(), ("{\"apps\":{\"a1\":\"s1\"},\"releases\":[" + String.join(",", releases) + "]}").getBytes());
        start(file);
    }

    public static void start(File releases) throws Exception {
        server = new UpdateServer(releases, 0);
        server.start();
        System.setProperty("lesw.ota.host", server.host());
        Field f = LeSoftwareOta.class.getDeclaredField("sharedInstance");
        f.setAccessible(true);
        // Clearing the static field by reflection drops any instance from an earlier test or
        // serve. The first test shows that without a new init, checkUpdate sends no request and
        // calls no callback.
        f.set(null, null);
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for up to 10 seconds and fails with "timed out" after that. Each round
        // idles the main looper, so callbacks posted to the main thread run before the next check.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static Dialog dialogOf() throws InterruptedException {
        // Waits for a showing dialog, not just any dialog. The tests dismiss the previous dialog
        // first, so a stale one can't be returned.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    public static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @After
    public void stop() {
        if (server != null) server.stop();
        server = null;
    }

    @Test
    public void checkUpdateFindsNewerReleaseElseLatest() throws Exception {
        serve(release("package_id", PKG, "1.2.0", false, true));
        // Called before init: after 200 ms and an idle looper, there must be no request and no
        // callback.
        LeSoftwareOta.checkUpdate(app, check);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.requests.isEmpty());
        assertTrue(got.isEmpty());

        LeSoftwareOta.init(app, "a1", "s1");
        LeSoftwareOta.checkUpdate(app, check);
        waitFor(() -> got.size() == 1);
        assertEquals("1.2.0", ((DataBean) got.get(0)).getVersion());
        assertEquals("notes 1.2.0", ((DataBean) got.get(0)).getRemark());

        // Neither a 1.0.0 release for this package nor a 9.0.0 release whose package_id is "other"
        // counts as newer, so only releases matching the app's package are compared.
        for (String releases : new String[] {release("package_id", PKG, "1.0.0", false, true), release("package_id", "other", "9.0.0", false, true)}) {
            serve(releases);
            LeSoftwareOta.init(app, "a1", "s1");
            got.clear();
            LeSoftwareOta.checkUpdate(app, check);
            waitFor(() -> got.size() == 1);
            assertEquals("latest", got.get(0));
        }

        // A two-part version such as "1.1" must still be found as newer.
        serve(release("package_id", PKG, "1.1", false, true));
        LeSoftwareOta.init(app, "a1", "s1");
        got.clear();
        LeSoftwareOta.checkUpdate(app, check);
        waitFor(() -> got.size() == 1);
        assertEquals("1.1", ((DataBean) got.get(0)).getVersion());
    }

    @Test
    public void checkOtherUpdateByChannelGivesThatChannelsRelease() throws Exception {
        serve(release("channel", "beta", "1.3.0", false, true), release("package_id", PKG, "1.2.0", false, true));
        LeSoftwareOta.init(app, "a1", "s1");
        LeSoftwareOta.checkOtherUpdateByChannel("beta", got::add);
        waitFor(() -> got.size() == 1);
        assertEquals("1.3.0", ((DataBean) got.get(0)).getVersion());
        // A channel with no release gives the callback null, recorded here as the string "null".
        LeSoftwareOta.checkOtherUpdateByChannel("gamma", d -> got.add(String.valueOf(d)));
        waitFor(() -> got.size() == 2);
        assertEquals("null", got.get(1));
        // An empty channel sends no request: after 200 ms the count stays at the two requests made
        // for "beta" and "gamma", so init itself made none.
        LeSoftwareOta.checkOtherUpdateByChannel("", got::add);
        Thread.sleep(200);
        assertEquals(2, server.requests.size());
    }

    @Test
    public void checkUpdateDefaultShowsDialogOrToast() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        serve(release("package_id", PKG, "1.2.0", false, true));
        LeSoftwareOta.init(activity, "a1", "s1");
        LeSoftwareOta.checkUpdateDefault(activity, true);
        Dialog d = dialogOf();
        // A plain release: the title is formatted with the version, the close row is visible and
        // the dialog can be cancelled.
        assertEquals(activity.getString(R.string.lsws_hint_is_update_app, "1.2.0"), text(d, R.id.tv_title));
        assertEquals("notes 1.2.0", text(d, R.id.tv_update_info));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_close).getVisibility());
        assertTrue(shadowOf(d).isCancelable());
        d.dismiss();

        // A forcible release hides the close row, turns the ignore button into the update-or-exit
        // text and makes the dialog not cancellable.
        serve(release("package_id", PKG, "2.0.0", true, true));
        LeSoftwareOta.init(activity, "a1", "s1");
        LeSoftwareOta.checkUpdateDefault(activity, true);
        d = dialogOf();
        assertEquals(View.GONE, d.findViewById(R.id.ll_close).getVisibility());
        assertEquals(activity.getString(R.string.lesw_hint_update_or_exit), text(d, R.id.tv_ignore));
        assertFalse(shadowOf(d).isCancelable());
        d.dismiss();

        serve(release("package_id", PKG, "1.0.0", false, true));
        LeSoftwareOta.init(activity, "a1", "s1");
        LeSoftwareOta.checkUpdateDefault(activity, true);
        // When nothing newer is found, the default check shows the latest-version toast instead of
        // a dialog.
        waitFor(() -> activity.getString(R.string.lesw_lastest_version).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void okDownloadsThenInstallsOrAsksForInstallPermission() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentName installer = new ComponentName("installer", "installer.Install");
        // Registers an activity that handles ACTION_VIEW for the package-archive MIME type, so the
        // install intent has a target.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/vnd.android.package-archive");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, filter);
        serve(release("package_id", PKG, "1.2.0", false, true));
        LeSoftwareOta.init(activity, "a1", "s1");
        // The download lands in the cache directory, named after the version.
        File apk = new File(app.getCacheDir(), "1.2.0.apk");

        // With permission to request installs, the download goes straight on to the install
        // intent.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        LeSoftwareOta.checkUpdateDefault(activity, true);
        Dialog d = dialogOf();
        NumberProgressBar bar = d.findViewById(R.id.npb);
        d.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent view = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.android.package-archive", view.getType());
        // The file is exposed through the PKG + ".apkFileProvider" authority under the
        // lesw_download path.
        assertEquals("content://" + PKG + ".apkFileProvider/lesw_download/1.2.0.apk", view.getData().toString());
        assertArrayEquals(APK, app.getContentResolver().openInputStream(view.getData()).readAllBytes());
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        // Reads the bar's private progress field, which ends at 100 once the download completes.
        assertEquals(100, (int) org.robolectric.util.ReflectionHelpers.getField(bar, "progress"));
        assertFalse(d.isShowing());

        apk.delete();
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        LeSoftwareOta.checkUpdateDefault(activity, true);
        d = dialogOf();
        d.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // Without install permission, the SDK opens the unknown-sources settings with request code
        // 20000, and no install intent follows it.
        assertEquals(20000, shadowOf(activity).peekNextStartedActivityForResult().requestCode);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
        assertTrue(apk.exists());
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // After permission is granted, checkPermissionsAndGoOn resumes the pending install, so the
        // SDK keeps that state between the two calls.
        LeSoftwareOta.checkPermissionsAndGoOn();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void missingFileEndsInDownloadFailToast() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        serve(release("package_id", PKG, "1.2.0", false, false));
        LeSoftwareOta.init(activity, "a1", "s1");
        LeSoftwareOta.checkUpdateDefault(activity, true);
        Dialog d = dialogOf();
        d.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // With the file missing, the toast is the download-fail text followed by "fail:404", and
        // the dialog closes.
        assertEquals(activity.getString(R.string.lesw_download_fail) + "fail:404", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
    }

    @Test
    public void versionCodePadsEachPart() {
        // Each dot-separated part is padded to four digits: 1, 2 and 3 become 0001, 0002 and 0003.
        assertEquals("000100020003", LeSoftwareOta.getVersionCode("1.2.3"));
    }
}
