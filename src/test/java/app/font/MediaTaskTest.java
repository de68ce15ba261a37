package app.font;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.widget.ImageView;

import app.compress2.CompressorFactory;
import app.flags.ApkLibraryUtils;
import app.flags.GifDrawableEncoder;
import app.picker.PickerResultListener;
import app.picker.PickerSession;
import com.leeson.image_pickers.activitys.PhotosActivity;
import image.source.*;
import io.flutter.embedding.engine.systemchannels.OooOO0_2;
import io.flutter.embedding.engine.systemchannels.OooOOOO_2;
import io.flutter.embedding.engine.systemchannels.OooOo00_2;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import photos.ActivityHolder;
import top.zibin.luban.io.OooO00o_2;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MediaTaskTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    static final byte[] GIF = Base64.decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==", 0);
    final List<Integer> whats = new ArrayList<>();
    final Map<String, String> replies = OooO00o_2.Oooo().OooO0o;
    File out;

    public static class Provider extends ContentProvider {
        static File file;
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {"_data"});
            c.addRow(new Object[] {file.getPath()});
            return c;
        }
        public ParcelFileDescriptor openFile(Uri u, String m) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    static Bitmap noise(int side) {
        Bitmap b = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Random r = new Random(side);
        for (int y = 0; y < side; y++) for (int x = 0; x < side; x++) b.setPixel(x, y, 0xFF000000 | r.nextInt());
        return b;
    }

    File file(String name, byte[] bytes) throws IOException {
        File f = new File(tmp.getRoot(), name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    File jpeg(String name, int side) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        noise(side).compress(Bitmap.CompressFormat.JPEG, 100, o);
        return file(name, o.toByteArray());
    }

    LubanCompressor luban() {
        LubanCompressor c = new LubanCompressor();
        c.minSize = 20;
        c.channel = new OooOO0_2(OooO00o_2.Oooo());
        c.handler = new Handler(Looper.getMainLooper(), m -> {
            whats.add(m.what);
            out = (File) m.obj;
            return c.handleMessage(m);
        });
        return c;
    }

    File run(LubanCompressor c, ImageSource s) {
        whats.clear();
        new MediaTask(c, RuntimeEnvironment.getApplication(), s, 6).run();
        shadowOf(Looper.getMainLooper()).idle();
        return out;
    }

    static PathSource path(File f) {
        return new PathSource(f, (int) f.length(), 0);
    }

    @Test
    public void lubanWritesLargeJpegSmallerIntoDiskCacheAndReportsIt() throws Exception {
        File src = jpeg("big.jpg", 400);
        PathSource source = path(src);
        InputStream cached = source.open();
        com.bumptech.glide.load.engine.bitmap_recycle.OooOO0_2 pool = (com.bumptech.glide.load.engine.bitmap_recycle.OooOO0_2) OooO00o_2.Oooo().OooO0Oo;
        byte[] pooled = new byte[8];
        pool.OooOO0o(pooled);
        File res = run(luban(), source);
        assertEquals(Arrays.asList(1, 0), whats);
        assertEquals("luban_disk_cache", res.getParentFile().getName());
        assertTrue(res.getName().endsWith(".jpg") && res.length() < src.length());
        BitmapFactory.Options o = new BitmapFactory.Options();
        byte[] b = Files.readAllBytes(res.toPath());
        assertEquals(400, BitmapFactory.decodeByteArray(b, 0, b.length, o).getWidth());
        assertEquals("image/jpeg", o.outMimeType);
        assertEquals(res.getPath(), replies.get(src.getPath()));
        assertTrue(((Map) OooO00o_2.Oooo().OooO0OO).isEmpty() && ((Set) OooO00o_2.Oooo().OooO0O0).isEmpty());
        assertNotSame(pooled, pool.OooO0o(8, byte[].class));
        try {
            cached.read();
            fail();
        } catch (IOException closed) {
        }
    }

    @Test
    public void lubanBranches() throws Exception {
        LubanCompressor c = luban();
        c.compressConfig = new ApkLibraryUtils();
        assertTrue(run(c, path(jpeg("cfg.jpg", 300))).getName().matches("CMP_\\d{8}_\\d{9}\\.jpg"));

        File small = jpeg("small.jpg", 16);
        assertEquals(small, run(luban(), path(small)));

        c = luban();
        c.pathRule = new GifDrawableEncoder(0);
        c.minSize = 0;
        File gif = file("a.gif", GIF);
        assertEquals(gif, run(c, path(gif)));

        Provider.file = jpeg("shared.jpg", 300);
        Robolectric.setupContentProvider(Provider.class, "test.files");
        Uri uri = Uri.parse("content://test.files/shared");
        File res = run(luban(), new UriSource(new OooOo00_2(RuntimeEnvironment.getApplication(), 9, null), uri, 0));
        assertTrue(res.getParent().endsWith("luban_disk_cache") && res.length() < Provider.file.length());
        assertEquals(res.getPath(), replies.get(uri.toString()));

        File junk = file("junk.jpg", new byte[30000]);
        run(luban(), path(junk));
        assertEquals(Arrays.asList(1, 2), whats);
        assertTrue(replies.containsKey(junk.getPath()) && replies.get(junk.getPath()) == null);
        assertSame(CompressorFactory.createCompressor(1, null).OooO0OO, CompressorFactory.createCompressor(2, null).OooO0OO);
    }

    List<Object> pick(byte[] bytes) throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).create().get();
        PickerSession s = new PickerSession(a);
        List<Object> got = new ArrayList<>();
        s.holder = new OooOOOO_2() {
            public void OooO0OO(Object r) { got.add(r); }
            public void OooO0O0(String c, String m, Object d) { got.addAll(Arrays.asList(c, m, d)); }
            public void OooO00o() {}
        };
        s.bytes = bytes;
        new PickerResultListener(s).onActivityResult(105, -1, null);
        for (int i = 0; got.isEmpty() && i < 500; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(s.bytes);
        got.add(a.getExternalFilesDir("Pictures"));
        return got;
    }

    @Test
    public void pickedBytesAreSavedAndTheirPathReported() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        noise(8).compress(Bitmap.CompressFormat.PNG, 100, png);
        for (byte[] bytes : new byte[][] {png.toByteArray(), GIF}) {
            List<Object> got = pick(bytes);
            File f = new File((String) got.get(0));
            assertTrue(f.getName().matches("\\d+\\." + (bytes == GIF ? "gif" : "png")));
            assertEquals(got.get(1), f.getParentFile());
            assertArrayEquals(bytes, Files.readAllBytes(f.toPath()));
        }
        List<Object> got = pick("no image".getBytes());
        assertEquals("-1", got.get(0));
        assertEquals(got.get(1), got.get(2));
    }

    @Test
    public void videoFirstFrameShownAndRemoteFrameCached() throws Exception {
        PhotosActivity a = Robolectric.buildActivity(PhotosActivity.class).create().get();
        Bitmap frame = noise(4);
        ImageView view = new ImageView(a);
        ShadowMediaMetadataRetriever.addFrame("/v/local.mp4", 1, frame);
        new MediaTask(new ActivityHolder(a), "/v/local.mp4", view, 2).run();
        assertTrue(frame.sameAs(((BitmapDrawable) view.getDrawable()).getBitmap()));

        String url = "https://h/v/clip.v1.mp4";
        ShadowMediaMetadataRetriever.addFrame(url, 1, frame);
        new MediaTask(new ActivityHolder(a), url, view = new ImageView(a), 2).run();
        assertTrue(frame.sameAs(((BitmapDrawable) view.getDrawable()).getBitmap()));
        assertTrue(new File(a.getCacheDir(), "video_frames/clip_v1_mp4.png").exists());
        ShadowMediaMetadataRetriever.reset();
        new MediaTask(new ActivityHolder(a), url, view = new ImageView(a), 2).run();
        assertTrue(frame.sameAs(((BitmapDrawable) view.getDrawable()).getBitmap()));
    }
}
