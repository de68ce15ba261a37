/*
 * Exercises the image picker under Robolectric: file copying and naming in ImagePickerHelper,
 * permission checks, the picture selector fragments, the image_pickers method channel of
 * MainActivity, gallery saving, cropping, and assorted comparators, parcelable factories and
 * views. Provider serves documents under the picker.test authority, taking each file's display
 * name and type from the uri's query parameters and its bytes from FILES by path.
 * MediaStoreProvider adds three media rows for the album screens. Channel tests call through call,
 * walk the activities MainActivity starts with open and close, and poll with await until
 * background work posts its answer.
 */
package app.picker;

import static android.Manifest.permission.*;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.*;
import android.util.Base64;
import android.view.*;
import android.widget.*;

import androidx.activity.result.*;
import androidx.preference.ListPreference;
import androidx.versionedparcelable.ParcelImpl;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.*;
import com.luck.picture.lib.magical.ViewParams;
import com.luck.picture.lib.widget.BottomNavBar;
import com.yalantis.ucrop.UCropMultipleActivity;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.*;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import app.MainActivity;
import app.font.SortComparator;
import app.messaging.MethodCall;
import app.parcel.ParcelableFactory;
import app.picker.handler.*;
import app.picker2.*;
import crop.*;
import imagepicker.*;
import io.flutter.plugin.common.Result;
import media.MediaSizeResult;
import permissions.PermissionCallback;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    static final byte[] BYTES = "picked bytes".getBytes();
    /**
     * Bytes served per uri path, with unlisted paths getting BYTES; the map is static, so entries
     * put by one test stay for the rest of the run.
     */
    static final Map<String, byte[]> FILES = new HashMap<>();

    public static class Provider extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_display_name", "_size"});
            // Returns one row whose name comes from the name parameter, or null when it is absent,
            // and whose size is always that of BYTES, whatever bytes openFile serves.
            c.addRow(new Object[]{u.getQueryParameter("name"), BYTES.length});
            return c;
        }
        public String getType(Uri u) { return u.getQueryParameter("mime"); }
        /**
         * Serves a temporary copy, so each open gets a fresh descriptor starting at the first
         * byte.
         */
        public ParcelFileDescriptor openFile(Uri u, String mode) throws FileNotFoundException { return open(getContext(), FILES.getOrDefault(u.getPath(), BYTES)); }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    public static class MediaStoreProvider extends Provider {
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // Columns follow the caller's projection, and the row builder drops values for columns
            // it did not ask for.
            MatrixCursor c = new MatrixCursor(p);
            // Three items in two buckets, 7 and 8; with a selection argument, only rows whose
            // bucket id matches it are kept.
            for (Object[] r : new Object[][]{{1, 7, "Camera"}, {2, 8, "Shots"}, {3, 7, "Camera"}})
                if (a == null || a[0].equals(r[1] + "")) c.newRow().add("_id", r[0]).add("bucket_id", r[1]).add("bucket_display_name", r[2]).add("_data", "/m/" + r[0]);
            return c;
        }
    }

    static class Rec implements Result {
        /**
         * Volatile because answers can arrive on a background thread while await polls on the test
         * thread.
         */
        volatile Object value; volatile String error; volatile boolean done;
        public void success(Object v) { value = v; done = true; }
        public void error(String c, String m, Object d) { error = m; done = true; }
        public void notImplemented() {}
    }

    Application app = RuntimeEnvironment.getApplication();
    Activity activity;
    MainActivity main;
    Intent started;
    List<List<LocalMedia>> results = new ArrayList<>();

    @Before
    public void setUp() {
        // Each test gets the document provider and a plain activity to host fragments.
        Robolectric.setupContentProvider(Provider.class, "picker.test");
        activity = Robolectric.setupActivity(Activity.class);
    }

    static ParcelFileDescriptor open(Context c, byte[] bytes) throws FileNotFoundException {
        try {
            return ParcelFileDescriptor.open(Files.write(File.createTempFile("src", "", c.getCacheDir()).toPath(), bytes).toFile(), ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (IOException e) {
            // openFile may only throw FileNotFoundException, so a write failure is rethrown as
            // one.
            throw new FileNotFoundException();
        }
    }

    static Uri uri(String name, String mime) {
        Uri.Builder b = new Uri.Builder().scheme("content").authority("picker.test").path("f");
        // A null argument leaves the parameter out, so the provider reports a null name or type.
        if (name != null) b.appendQueryParameter("name", name);
        if (mime != null) b.appendQueryParameter("mime", mime);
        return b.build();
    }

    static LocalMedia media(String path, long date) {
        LocalMedia m = new LocalMedia();
        m.setPath(path);
        m.setDateAddedTime(date);
        return m;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart (about five seconds), idling the main looper each
        // time so posted answers run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static byte[] image(int width, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Only the width varies, which lets pickAnswersTheCompressedPaths see whether compression
        // halved an image.
        Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        return out.toByteArray();
    }

    /** Calls the image_pickers channel through the messenger of a MainActivity (with storage granted). */
    Rec call(String method, Object args) {
        System.setProperty("lesw.ota.host", "http://127.0.0.1:9");
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO);
        // One MainActivity per test, reused by later calls.
        if (main == null) main = Robolectric.setupActivity(MainActivity.class);
        Rec rec = new Rec();
        new channel.Compressor(main.messenger, "flutter/image_pickers").invokeMethod(method, args, rec);
        return rec;
    }

    /** Builds the stand-in activity that main started last for a result. */
    Activity open() throws Exception {
        // Kept so that close can hand the result back against the same intent.
        started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity((Class<Activity>) Class.forName(started.getComponent().getClassName()), started).setup().get();
    }

    /** Hands the result of the stand-in, once it finishes, back to main. */
    void close(Activity a) throws Exception {
        await(a::isFinishing);
        shadowOf(main).receiveResult(started, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
    }

    ShadowActivity.IntentForResult next() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    <T extends base.PictureFragmentBase> T attach(T f) {
        f.attach(activity);
        // Every result the fragment reports is appended to results, in order.
        f.config.resultListener = r -> results.add((List<LocalMedia>) r);
        return f;
    }

    PictureSelectorFragment selector(int selection, int choose) {
        PictureSelectorFragment f = attach(new PictureSelectorFragment());
        f.config.selectionMode = selection;
        f.config.chooseMode = choose;
        // With no view or saved state, onViewCreated goes straight to checking permissions and
        // launching the picker chosen by the two modes.
        f.onViewCreated(null, null);
        return f;
    }

    @Test
    public void copyUriToCacheCopiesIntoANewFolderUnderTheCache() throws Exception {
        // photo.jpeg served as image/png is named photo.png, because the type's extension replaces
        // the name's; with no name, the image_picker base is used, and ../x is cut to x.
        File a = new File(ImagePickerHelper.copyUriToCache(app, uri("photo.jpeg", "image/png")));
        File b = new File(ImagePickerHelper.copyUriToCache(app, uri(null, "image/png")));
        File c = new File(ImagePickerHelper.copyUriToCache(app, uri("../x", null)));
        assertEquals(List.of("photo.png", "image_picker.png", "x"), List.of(a.getName(), b.getName(), c.getName()));
        assertArrayEquals(BYTES, Files.readAllBytes(a.toPath()));
        // Each copy gets its own folder, and that folder sits directly in the cache directory.
        assertNotEquals(a.getParent(), b.getParent());
        assertEquals(app.getCacheDir().getCanonicalFile(), c.getParentFile().getParentFile().getCanonicalFile());
        try {
            // A path that climbs out of the given base is refused.
            ImagePickerHelper.getSafeFile(a.getParent() + "/../x", a.getParentFile().getCanonicalPath());
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void fileNamesAndStoragePermissionsFollowTheRules() {
        // Content uris take the extension from their type and file uris from the path; a path
        // without an extension gives null.
        assertEquals(".png", ImagePickerHelper.getFileExtension(app, uri("a", "image/png")));
        assertEquals(".mp4", ImagePickerHelper.getFileExtension(app, Uri.parse("file:///d/clip.mp4")));
        assertNull(ImagePickerHelper.getFileExtension(app, Uri.parse("file:///d/clip")));
        // The folder part is dropped, and the double dot becomes one underscore.
        assertEquals("b_c", ImagePickerHelper.sanitizeFileName("a/b..c"));
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES);
        // With only images granted on SDK 35, kind 1 passes, kind 2 fails, and kind 0 also needs
        // video.
        assertEquals(List.of(true, false, false), List.of(ImagePickerHelper.hasStoragePermission(1, app),
                ImagePickerHelper.hasStoragePermission(2, app), ImagePickerHelper.hasStoragePermission(0, app)));
        shadowOf(app).grantPermissions(READ_MEDIA_VIDEO);
        assertTrue(ImagePickerHelper.hasStoragePermission(0, app));
        // Kind 3 stays false even with both media permissions on SDK 35.
        assertFalse(ImagePickerHelper.hasStoragePermission(3, app));
        // SDK_INT is static, so it is restored in finally to keep later tests on 35.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            assertFalse(ImagePickerHelper.hasStoragePermission(1, app));
            shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
            // On SDK 32 the media permissions no longer count, but READ_EXTERNAL_STORAGE does.
            assertTrue(ImagePickerHelper.hasStoragePermission(3, app));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void requestPermissionsGrantsAtOnceOrAsksWith10086() {
        picture.PictureFragmentBase f = new picture.PictureFragmentBase();
        f.attach(activity);
        int[] granted = {0};
        PermissionResultCallback cb = () -> granted[0]++;
        shadowOf(app).grantPermissions(CAMERA);
        ImagePickerHelper.requestPermissions(f, new String[]{CAMERA}, cb);
        // When everything is granted, the callback runs at once and nothing is stored on the
        // fragment.
        assertTrue(granted[0] == 1 && f.permissionResultCallback == null);
        ImagePickerHelper.requestPermissions(f, new String[]{CAMERA, RECORD_AUDIO}, cb);
        assertTrue(granted[0] == 1 && f.permissionResultCallback == cb);
        var r = shadowOf(activity).getLastRequestedPermission();
        assertEquals(10086, r.requestCode);
        // Only the missing permission is requested, with code 10086, and the callback waits on the
        // fragment for the answer.
        assertArrayEquals(new String[]{RECORD_AUDIO}, r.requestedPermissions);
    }

    @Test
    public void helperRolesDoTheirWork() throws Exception {
        var h = new ImagePickerHelper(0);
        List<Object> list = new ArrayList<>(List.of("a", 1));
        // encodeList gives Base64 of a Java-serialized list, so reading it back yields an equal
        // list.
        assertEquals(list, new ObjectInputStream(new ByteArrayInputStream(Base64.decode(h.encodeList(list), 0))).readObject());
        Class<?>[] kinds = {ConcurrentHashMap.class, LinkedHashMap.class, TreeSet.class, ArrayDeque.class};
        // Kinds 20 to 23 construct these collection types, in this order.
        for (int i = 0; i < 4; i++) assertEquals(kinds[i], new ImagePickerHelper(20 + i).construct().getClass());
        Rec rec = new Rec();
        h.onMethodCall(new MethodCall("any", null), rec);
        // Any method name is answered with success(null).
        assertTrue(rec.done && rec.value == null);
        List<Object> got = new ArrayList<>();
        PermissionCallback pc = new PermissionCallback() {
            public void onGranted(List<String> p, boolean all) { got.add(p); got.add(all); }
            public void onDenied(List<String> p, boolean never) { got.add(p); got.add(never); }
        };
        ArrayList<String> a = new ArrayList<>(List.of("A")), b = new ArrayList<>(List.of("B"));
        h.grantedPermissionRequest(activity, a, a, true, pc);
        h.deniedPermissionRequest(activity, a, b, false, pc);
        // Each request forwards its second list and its flag to the matching callback: a with
        // true, then b with false.
        assertEquals(List.of(a, true, b, false), got);
        Bitmap bm = h.get(3, 2, Bitmap.Config.ARGB_8888);
        assertEquals(Bitmap.Config.RGB_565, h.getDirty(3, 2, Bitmap.Config.RGB_565).getConfig());
        h.put(bm);
        // put recycles the bitmap it is given.
        assertTrue(bm.isRecycled());
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("MediaDataSource"), 12, "video/mp4");
        var mr = new MediaMetadataRetriever();
        // Kind 18 hands a ByteBuffer to the retriever as a media data source, while the kind 0
        // helper h takes a ParcelFileDescriptor through its FileDescriptor.
        new ImagePickerHelper(18).initialize(mr, ByteBuffer.wrap(BYTES));
        assertEquals("video/mp4", mr.extractMetadata(12));
        var pfd = open(app, BYTES);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(pfd.getFileDescriptor()), 12, "video/3gpp");
        h.initialize(mr, pfd);
        assertEquals("video/3gpp", mr.extractMetadata(12));
        // With no value set the summary is Not set; otherwise it is the entry that matches the
        // value.
        assertEquals("Not set", h.provideSummary(new ListPreference(app)));
        var pref = new ListPreference(app);
        pref.entries = new CharSequence[] {"Small"};
        pref.entryValues = new CharSequence[] {"s"};
        pref.value = "s";
        assertEquals("Small", h.provideSummary(pref));
    }

    @Test
    public void selectorLaunchesTheChosenLauncherAndDispatchesThePick() {
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO);
        String[] mimes = {"image/*,video/*", "image/*", "video/*", "audio/*"};
        for (int sel = 1; sel <= 2; sel++) {
            for (int choose = 0; choose < 4; choose++) {
                var f = selector(sel, choose);
                Intent i = next().intent;
                String[] extra = i.getStringArrayExtra(Intent.EXTRA_MIME_TYPES);
                // Mixed mode (choose 0) sends its types as EXTRA_MIME_TYPES, while single-type
                // modes set the intent type instead.
                assertEquals(mimes[choose], extra != null ? String.join(",", extra) : i.getType());
                // For each pair of modes, exactly one of the four launchers is created.
                assertEquals(1, Arrays.asList(f.cameraLauncher, f.cameraVideoLauncher, f.galleryLauncher, f.galleryVideoLauncher).stream().filter(Objects::nonNull).count());
            }
        }
        Uri a = uri("a.png", "image/png"), b = uri("b.png", "image/png");
        selector(1, 1).onActivityResult(next().requestCode, RESULT_OK, new Intent().setData(a));
        var multi = selector(2, 0);
        Intent data = new Intent();
        data.setClipData(ClipData.newRawUri("", a));
        data.getClipData().addItem(new ClipData.Item(b));
        // ClipData with two items gives one result holding two media, in clip order.
        multi.onActivityResult(next().requestCode, RESULT_OK, data);
        selector(1, 0).onActivityResult(next().requestCode, RESULT_OK, new Intent());
        // A successful result with no data still answers, with an empty list.
        selector(2, 1).onActivityResult(next().requestCode, RESULT_OK, new Intent());
        assertEquals(4, results.size());
        // The file name comes from the provider's display name column.
        assertEquals("a.png", results.get(0).get(0).getFileName());
        assertEquals(List.of(a.toString(), a.toString(), b.toString()), List.of(results.get(0).get(0).getPath(), results.get(1).get(0).getPath(), results.get(1).get(1).getPath()));
        assertTrue(results.get(2).isEmpty() && results.get(3).isEmpty());
    }

    @Test
    public void selectorAsksForStorageAndCancelsWhenStillRefused() {
        var f = selector(1, 1);
        // Without storage access the selector first asks, and the permission request is itself
        // started for a result with code 10086.
        assertEquals(10086, next().requestCode);
        var r = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{READ_MEDIA_IMAGES}, r.requestedPermissions);
        f.onRequestPermissionsResult(10086, r.requestedPermissions, new int[]{-1});
        // A refusal shows the jurisdiction toast and reports an empty selection.
        assertEquals(app.getString(com.luck.picture.lib.R.string.ps_jurisdiction), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(List.of()), results);
        var g = selector(2, 2);
        shadowOf(app).grantPermissions(READ_MEDIA_VIDEO);
        // Once permission is granted, the pending launch goes ahead with the video picker.
        g.onRequestPermissionsResult(10086, new String[]{READ_MEDIA_VIDEO}, new int[]{0});
        assertEquals("video/*", next().intent.getType());
    }

    @Test
    public void pickAnswersTheCompressedPaths() throws Exception {
        // A 2600-pixel-wide JPEG and an 8-pixel-wide PNG, both served by Provider at these paths.
        FILES.put("/big", image(2600, Bitmap.CompressFormat.JPEG));
        FILES.put("/small", image(8, Bitmap.CompressFormat.PNG));
        Rec rec = call("getImage", Map.of("galleryMode", "image", "selectCount", 3, "compressSize", 0));
        // The first activity that main starts is allowed to finish, and its result is handed back
        // before the selector opens.
        close(open());
        Activity select = open();
        Intent data = new Intent();
        data.setClipData(ClipData.newRawUri("", Uri.parse("content://picker.test/big")));
        data.getClipData().addItem(new ClipData.Item(Uri.parse("content://picker.test/small")));
        // A uri with no type and no path entry, which the provider serves as BYTES.
        data.getClipData().addItem(new ClipData.Item(uri("junk", null)));
        shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivity(), RESULT_OK, data);
        close(select);
        List<String> paths = (List<String>) rec.value;
        // The 2600-pixel image comes back at 1300, half its width; the 8-pixel one keeps its size
        // but is written to the luban_disk_cache folder; and the untyped uri is answered
        // unchanged.
        assertEquals(List.of(1300, 8), List.of(BitmapFactory.decodeFile(paths.get(0)).getWidth(), BitmapFactory.decodeFile(paths.get(1)).getWidth()));
        assertTrue(paths.get(1).contains("luban_disk_cache"));
        assertEquals(uri("junk", null).toString(), paths.get(2));
    }

    @Test
    public void albumFolderPopupAndConfirmAnswerTheSelection() throws Exception {
        // Media queries now go to MediaStoreProvider, whose three rows fill the album.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Rec rec = call("getImage", Map.of("selectCount", 9));
        close(open());
        var select = (com.leeson.image_pickers.activitys.SelectPicsActivity) open();
        var album = (AlbumPanel) select.fragments.get(0);
        var folders = ((ListView) album.folderPopup.getContentView()).getAdapter();
        // Folders load in the background, so this waits for the all-media entry plus the two
        // buckets, and for all three items.
        await(() -> folders.getCount() == 3 && album.mediaAdapter.data.size() == 3);
        album.titleBar.performClick();
        assertTrue(album.folderPopup.isShowing());
        FrameLayout parent = new FrameLayout(activity);
        String texts = "";
        for (int i = 0; i < 3; i++) texts += ((TextView) folders.getView(i, null, parent)).getText() + ";";
        // All media counts 3, Camera holds ids 1 and 3, and Shots holds id 2.
        assertEquals("All media (3);Camera (2);Shots (1);", texts);
        // Choosing Shots leaves its single item, whose path is /m/2.
        folders.getView(2, null, parent).performClick();
        await(() -> album.mediaAdapter.data.size() == 1);
        View confirm = ((ViewGroup) shadowOf(select).getContentView()).getChildAt(1);
        confirm.performClick();
        // Confirming with nothing selected leaves the screen open.
        assertFalse(select.isFinishing());
        ((viewholder.ItemHolder) album.mediaAdapter.getView(0, null, parent).getTag()).selectView.performClick();
        confirm.performClick();
        close(select);
        // After the item is selected, confirming finishes the screen, and the channel answers with
        // the item's path.
        assertEquals(List.of("/m/2"), rec.value);
    }

    @Test
    public void savesAnswerTheGalleryLocationOrTheError() throws Exception {
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Captures the bytes written to the first image row that the gallery save inserts.
        shadowOf(app.getContentResolver()).registerOutputStream(Uri.parse("content://media/external/images/media/1"), saved);
        Object[][] calls = {{"saveImageToGallery", "path", uri("a", "image/png").toString()}, {"saveVideoToGallery", "path", uri("v", "video/mp4").toString()},
                {"saveByteDataImageToGallery", "uint8List", image(8, Bitmap.CompressFormat.PNG)}, {"saveByteDataImageToGallery", "uint8List", BYTES}, {"saveImageToGallery", "path", ""}};
        List<Object> answers = new ArrayList<>();
        for (Object[] c : calls) {
            Rec rec = call((String) c[0], Map.of((String) c[1], c[2]));
            close(open());
            await(() -> rec.done);
            answers.addAll(Arrays.asList(rec.value, rec.error));
        }
        // Answers are pairs of value and error per call; the image and video saves answer with the
        // uris of the rows they created, 1 and 2.
        assertEquals(Arrays.asList("content://media/external/images/media/1", null, "content://media/external/video/media/2", null), answers.subList(0, 4));
        // The image save copied the provider's bytes unchanged.
        assertArrayEquals(BYTES, saved.toByteArray());
        // Saving PNG bytes answers with a file path holding exactly those bytes.
        assertArrayEquals((byte[]) calls[2][2], Files.readAllBytes(new File((String) answers.get(4)).toPath()));
        // Bytes that are not an image give a null value and an error, and an empty path gives the
        // no source to save error.
        assertTrue(answers.get(6) == null && answers.get(7) != null && answers.get(9).equals("no source to save"));
    }

    @Test
    public void previewVideoShowsItsFirstFrame() throws Exception {
        Bitmap frame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        String url = "https://h/v/clip.mp4";
        ShadowMediaMetadataRetriever.addFrame(url, 1, frame);
        for (int i = 0; i < 2; i++) {
            call("previewVideo", Map.of("path", url, "thumbPath", ""));
            Activity photos = Robolectric.buildActivity(com.leeson.image_pickers.activitys.PhotosActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            ImageView view = (ImageView) ((ViewGroup) shadowOf(photos).getContentView()).getChildAt(0);
            assertTrue(frame.sameAs(((BitmapDrawable) view.getDrawable()).getBitmap()));
            // The retriever's frames are cleared after the first pass, so the second pass can only
            // show the frame if it was kept from the first.
            ShadowMediaMetadataRetriever.reset();
        }
    }

    @Test
    public void albumItemClickSelectsAndDeselects() throws Exception {
        var p = attach(new AlbumPanel());
        p.onViewCreated(null, null);
        p.recyclerView.setEnabledLoadMore(true);
        // Waits for the first load to end, which turns load-more off.
        await(() -> !p.recyclerView.enabledLoadMore);
        FrameLayout parent = new FrameLayout(activity);
        // Without the camera item, position 0 is the media itself.
        p.mediaAdapter.showCamera = false;
        p.setAdapterData(List.of(media("c", 2)));
        var item = (viewholder.ItemHolder) p.mediaAdapter.getView(0, null, parent).getTag();
        item.selectView.performClick();
        // A fresh media with the same path and date compares equal to the selected one.
        assertEquals(List.of(media("c", 2)), p.config.selectedResult);
        assertTrue(item.selectView.isSelected());
        // Selecting starts an animation on the select view.
        assertNotNull(item.selectView.getAnimation());
        item.selectView.performClick();
        assertTrue(p.config.selectedResult.isEmpty());
        assertFalse(item.selectView.isSelected());
    }

    @Test
    public void cropClicksAndResolvedSizes() {
        var a = Robolectric.setupActivity(UCropMultipleActivity.class);
        for (String path : new String[]{"file:///s/a.jpg", "file:///s/b.jpg", "file:///s/c.gif"}) {
            a.sourcePaths.add(path);
            a.cropItems.add(new CropItem(path));
        }
        // Paths listed here are refused for cropping; this one is given without the file scheme.
        a.notCroppablePaths.add("/s/c.gif");
        CropSelectionState st = a.gallerySelection = new CropSelectionState(a.cropItems);
        st.itemClickListener = new CropResultListener(a);
        FrameLayout parent = new FrameLayout(a);
        st.getView(1, null, parent).performClick();
        assertEquals(1, st.currentSelectPosition);
        assertSame(a.cropItems.get(1), a.currentItem);
        st.getView(2, null, parent).performClick();
        // Clicking the GIF keeps the selection on item 1 and shows the cannot-crop toast.
        assertEquals(1, st.currentSelectPosition);
        assertEquals(a.getString(com.yalantis.ucrop.R.string.ucrop_not_crop), ShadowToast.getTextOfLatestToast());

        var host = attach(new PictureCropHost());
        host.onViewCreated(null, null);
        activity.setContentView(host.magicalView);
        LocalMedia m = media("m", 1);
        m.setHeight(20);
        new MediaSizeCallback(m, new IntArrayCallback(host, 0, 0), 0).onResult(new MediaSizeResult(300, 0));
        // Kind 0 takes the width of 300, keeps the stored height of 20 because the result's height
        // is 0, and sizes the view at once.
        assertEquals(List.of(300, 20, 300, 20), List.of(m.getWidth(), m.getHeight(), host.magicalView.realWidth, host.magicalView.realHeight));
        new MediaSizeCallback(m, new IntArrayCallback(host, 1, 0), 0).onResult(new MediaSizeResult(0, 400));
        assertEquals(400, m.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        // Kind 1 updates the media height at once, but the view only after the main looper runs.
        assertEquals(400, host.magicalView.realHeight);
    }

    @Test
    public void sortOrdersParcelsAndOriginalCheck() {
        SortComparator bytes = new SortComparator(0), dates = new SortComparator(1), folders = new SortComparator(2);
        // Bytes compare as signed values, so 0x80 (-128) sorts before 1, and a shorter array sorts
        // before a longer one whatever its content.
        assertTrue(bytes.compare(new byte[]{(byte) 0x80}, new byte[]{1}) < 0 && bytes.compare(new byte[]{9}, new byte[]{0, 0}) < 0);
        // Dates sort newest first.
        assertTrue(dates.compare(media("new", 9), media("old", 1)) < 0);
        LocalMediaFolder small = new LocalMediaFolder(), big = new LocalMediaFolder(), none = new LocalMediaFolder();
        small.setFolderTotalNum(1);
        big.setFolderTotalNum(5);
        none.setData(null);
        // Folders sort with the larger total first, and a folder whose data is null compares
        // equal.
        assertTrue(folders.compare(big, small) < 0 && folders.compare(none, big) == 0);
        assertTrue(new SortComparator(3).compare("a", "b") < 0);

        ViewParams vp = new ViewParams();
        vp.width = 7;
        LocalMediaFolder folder = new LocalMediaFolder();
        folder.setData(List.of(media("f", 3)));
        Parcelable[] in = {new ParcelImpl(new Intent().putExtra("k", "v").getExtras()), new ActivityResult(3, new Intent("act")), new IntentSenderRequest(null, new Intent("fill"), 1, 2),
                vp, new AspectRatio("16:9", 16, 9), media("p", 4), folder};
        // For each index t, ParcelableFactory(t) must rebuild the t-th type: the same class,
        // identical bytes when written again, and arrays of that class.
        for (int t = 0; t < in.length; t++) {
            Parcel p = Parcel.obtain(), q = Parcel.obtain();
            in[t].writeToParcel(p, 0);
            // Rewinds so the factory reads from the first byte.
            p.setDataPosition(0);
            Parcelable out = (Parcelable) new ParcelableFactory(t).createFromParcel(p);
            out.writeToParcel(q, 0);
            assertSame(in[t].getClass(), out.getClass());
            assertArrayEquals(p.marshall(), q.marshall());
            assertSame(in[t].getClass(), new ParcelableFactory(t).newArray(2).getClass().getComponentType());
        }

        var config = new SelectorConfig();
        var bar = new BottomNavBar(app, config);
        List<String> calls = new ArrayList<>();
        bar.bottomNavBarListener = new NavCallback() {
            public void onSelect() { calls.add("select"); }
            public void onHide() { calls.add("hide"); }
        };
        bar.originalCheckbox.performClick();
        assertTrue(config.isCheckOriginalImage);
        config.selectedResult.add("m");
        bar.originalCheckbox.performClick();
        assertFalse(config.isCheckOriginalImage);
        // The two clicks give three listener calls in this order, and the second click happens
        // with one item selected.
        assertEquals(List.of("select", "hide", "select"), calls);
        var preview = new CheckBox(app);
        preview.setOnCheckedChangeListener(new CheckChangeListener(bar));
        preview.setChecked(true);
        // Checking the preview box through CheckChangeListener also checks the bar's box and sets
        // the config flag.
        assertTrue(bar.originalCheckbox.isChecked() && config.isCheckOriginalImage);
    }
}
