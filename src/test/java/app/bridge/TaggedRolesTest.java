package app.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.ContentInfo;

import androidx.appcompat.widget.o0O0o0;
import androidx.core.view.OooOO0_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.executor.TaskExecutor;
import app.font.FontProviderClient;
import app.scan.dispatch.TaggedDispatcher;
import app.webkit.BoundaryReflection;

import com.bumptech.glide.load.data.OooO00o_2;
import com.bumptech.glide.load.data.OooOo00_2;
import com.bumptech.glide.load.engine.Oooo000_2;
import com.bumptech.glide.load.engine.o00O0O_2;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;

import imagepicker.ImagePickerHelper;
import loader.*;

import java.io.*;
import java.lang.reflect.InvocationHandler;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.chromium.support_lib_boundary.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaggedRolesTest {
    static String selection;
    static String[] args;

    public static class Fonts extends ContentProvider {
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            if (a[0].equals("boom")) TaggedRolesTest.<RuntimeException>sneak(new RemoteException());
            selection = s;
            args = a;
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[] {7});
            return c;
        }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @SuppressWarnings("unchecked")
    static <E extends Throwable> void sneak(Throwable e) throws E { throw (E) e; }

    @Test
    public void contentInfoIsBuiltThenReadBack() {
        ClipData clip = ClipData.newPlainText("label", "text");
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        Uri link = Uri.parse("https://example.org/a");
        TaggedDispatcher builder = new TaggedDispatcher(clip, ContentInfo.SOURCE_CLIPBOARD);
        builder.OooOo0(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        builder.OooO0oo(link);
        builder.OooO0o(extras);
        OooOO0_2 info = builder.OooO0O0().OooO00o;
        assertSame(clip, info.OooO0Oo());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.OooOOoo());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.OooOoOO());
        assertEquals(link, info.OooOo0O().getLinkUri());
        assertEquals("v", info.OooOo0O().getExtras().getString("k"));
        assertEquals("ContentInfoCompat{" + info.OooOo0O() + "}", info.toString());
    }

    @Test
    public void fontProviderClientsQueryAndRelease() {
        Robolectric.setupContentProvider(Fonts.class, "fonts");
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("content://fonts");
        TaggedDelegate delegate = new TaggedDelegate(context, uri);
        TaggedDispatcher dispatcher = new TaggedDispatcher(context, uri);
        for (FontProviderClient client : new FontProviderClient[] {delegate, dispatcher}) {
            Cursor cursor = client.query(uri, new String[] {"_id"}, new String[] {"serif"});
            assertEquals(1, cursor.getCount());
            assertEquals("query = ?", selection);
            assertArrayEquals(new String[] {"serif"}, args);
            assertNull(client.query(uri, new String[] {"_id"}, new String[] {"boom"}));
            client.close();
        }
        assertTrue(shadowOf((ContentProviderClient) delegate.target).isReleased());
        assertTrue(shadowOf((ContentProviderClient) dispatcher.getTarget()).isReleased());
        FontProviderClient missing = new TaggedDelegate(context, Uri.parse("content://none"));
        assertNull(missing.query(uri, null, new String[] {"serif"}));
        missing.close();
    }

    @Test
    public void readsStreamsAndSkipsByReadingWhenSkipStalls() throws Exception {
        InputStream in = new ByteArrayInputStream(new byte[] {0x12, 0x34, (byte) 0xFF, 1, 2, 3, 4, 5}) {
            @Override public synchronized long skip(long n) { return 0; }
        };
        TaggedDelegate reader = new TaggedDelegate(0, in);
        assertEquals(0x1234, reader.OooOOo());
        assertEquals(255, reader.OooOO0o());
        assertEquals(0, reader.skip(-1));
        assertEquals(2, reader.skip(2));
        byte[] buffer = new byte[8];
        assertEquals(3, reader.OooOo0(8, buffer));
        assertEquals(3, buffer[0]);
        assertEquals(0, reader.OooOo0(0, buffer));
        assertThrows(EndOfFileException.class, () -> reader.OooOo0(1, buffer));
        assertEquals(0, reader.skip(4));
        assertThrows(EndOfFileException.class, reader::OooOO0o);
    }

    @Test
    public void writesStreamToFileThroughPooledBuffer() throws Exception {
        var pool = new com.bumptech.glide.load.engine.bitmap_recycle.OooOO0_2();
        byte[] buffer = new byte[65536];
        pool.OooOO0o(buffer);
        byte[] data = new byte[100_000];
        new Random(1).nextBytes(data);
        File file = File.createTempFile("copy", ".bin");
        TaggedDispatcher writer = new TaggedDispatcher(0, pool);
        assertTrue(writer.writeStreamToFile(new ByteArrayInputStream(data), file, new codec.Options()));
        assertArrayEquals(data, java.nio.file.Files.readAllBytes(file.toPath()));
        assertSame(buffer, pool.OooO0o(65536, byte[].class));
        pool.OooOO0o(buffer);
        assertFalse(writer.writeStreamToFile(new ByteArrayInputStream(data), new File(file, "x"), new codec.Options()));
        assertSame(buffer, pool.OooO0o(65536, byte[].class));
    }

    @Test
    public void factoriesHandBackFetchersAndLoadersForTheirTarget() {
        Context context = RuntimeEnvironment.getApplication();
        AssetManager assets = context.getAssets();
        app.loader.Loader loader = new TaggedDelegate(0, assets).build(new app.loader.LoaderRegistry());
        OooOo00_2 asset = (OooOo00_2) loader.buildFetcher(Uri.parse("file:///android_asset/img/a.png"));
        assertSame(assets, asset.OooO00o);
        assertEquals("img/a.png", asset.OooO0O0);
        assertEquals(1, asset.OooO0OO);
        TaggedDispatcher assetFactory = new TaggedDispatcher(10, assets);
        AssetFetcher assetLoader = (AssetFetcher) assetFactory.build(new LoaderRegistry());
        assertSame(assets, assetLoader.assets);
        assertEquals(0, ((OooOo00_2) assetLoader.factory.createAssetFetcher(assets, "b")).OooO0OO);
        TaggedDispatcher streams = new TaggedDispatcher(11);
        assertSame(streams.getTarget(), ((StreamFetcher) streams.build(new LoaderRegistry())).queue);
        TaggedDispatcher uris = new TaggedDispatcher(14, context.getContentResolver());
        ClipSource source = ((MediaFetcher) uris.build(new LoaderRegistry())).source;
        OooO00o_2 uriFetcher = (OooO00o_2) source.createUriFetcher(Uri.parse("content://media/1"));
        assertSame(context.getContentResolver(), uriFetcher.OooO00o);
        assertEquals(Uri.parse("content://media/1"), uriFetcher.OooO0O0);
        TaggedDispatcher external = new TaggedDispatcher(15);
        assertSame(external.getTarget(), ((fetch.ExternalFetcher) external.build(new LoaderRegistry())).cache);
    }

    public static class Boom {
        public Boom() { throw new IllegalStateException("boom"); }
    }

    @Test
    public void constructsObjects() throws Exception {
        Object map = new TaggedDelegate(21, new TypeToken<EnumMap<Thread.State, String>>() {}.getType()).OooOooO();
        ((EnumMap<Thread.State, String>) map).put(Thread.State.NEW, "new");
        assertThrows(JsonIOException.class, () -> new TaggedDelegate(21, EnumMap.class).OooOooO());
        assertThrows(JsonIOException.class, () -> new TaggedDelegate(21, new TypeToken<EnumMap<?, String>>() {}.getType()).OooOooO());
        assertTrue(new TaggedDelegate(0, ArrayList.class.getConstructor()).OooOooO() instanceof ArrayList);
        RuntimeException e = assertThrows(RuntimeException.class, () -> new TaggedDelegate(0, Boom.class.getConstructor()).OooOooO());
        assertEquals("boom", e.getCause().getMessage());
        assertTrue(new ImagePickerHelper(20).OooOooO() instanceof ConcurrentHashMap);
        assertTrue(new ImagePickerHelper(21).OooOooO() instanceof LinkedHashMap);
        assertTrue(new ImagePickerHelper(22).OooOooO() instanceof TreeSet);
        assertTrue(new ImagePickerHelper(0).OooOooO() instanceof ArrayDeque);

        o0O0o0 config = new o0O0o0();
        Object[] parts = {config.OooO00o = executor(), config.OooO0O0 = executor(), config.OooO0OO = executor(),
                config.OooO0Oo = executor(), config.OooO0o0 = new Oooo000_2() {}, config.OooO0o = new Oooo000_2() {},
                config.OooO0oO = top.zibin.luban.io.OooO00o_2.Oooo()};
        o00O0O_2 engine = (o00O0O_2) new TaggedDelegate(0, config).create();
        assertArrayEquals(parts, new Object[] {engine.OooO00o, engine.OooO0O0, engine.OooO0OO, engine.OooO0Oo,
                engine.OooO0o0, engine.OooO0o, engine.OooO0oO});
    }

    private static TaskExecutor executor() {
        return new TaskExecutor(Executors.newSingleThreadExecutor());
    }

    @Test
    public void webViewFeaturesCastToBoundaryInterfaces() {
        String[] features = {"VISUAL_STATE_CALLBACK"};
        TaggedDelegate provider = new TaggedDelegate(0, new WebViewProviderFactoryBoundaryInterface() {
            public String[] getSupportedFeatures() { return features; }
            public InvocationHandler getDropDataProvider() { return (p, m, a) -> "drop"; }
            public InvocationHandler getStatics() { return (p, m, a) -> "statics"; }
            public InvocationHandler getWebkitToCompatConverter() { return (p, m, a) -> "converter"; }
        });
        assertSame(features, provider.getSupportedFeatures());
        assertEquals("drop", provider.getDropDataProvider().toString());
        assertEquals("statics", provider.getStatics().toString());
        assertEquals("converter", provider.getWebkitToCompatConverter().toString());
    }

    public static class Component {
        public Activity activity;
        public Consumer<Object> added, removed;
        public void addWindowLayoutInfoListener(Activity a, Consumer<Object> c) { activity = a; added = c; }
        public void removeWindowLayoutInfoListener(Consumer<Object> c) { removed = c; }
    }

    @Test
    public void layoutListenerIsAddedAndRemovedAsOneProxy() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Component component = new Component();
        List<Object> seen = new ArrayList<>();
        androidx.window.core.OooO_2 subscription = new TaggedDelegate(0, getClass().getClassLoader())
                .registerLayoutListener(component, new kotlin.jvm.internal.OooO0o_2(String.class), activity, seen::add);
        assertSame(activity, component.activity);
        component.added.accept("layout");
        assertEquals(List.of("layout"), seen);
        subscription.dispose();
        assertSame(component.added, component.removed);
    }

    @Test
    public void profileInstallResultCodeIsSetOnTheReceiver() {
        ProfileInstallReceiver receiver = new ProfileInstallReceiver();
        receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
        new TaggedDelegate(0, receiver).OooO0o(1, null);
        assertEquals(1, receiver.getResultCode());
        new TaggedDelegate(0, receiver).OooO0o(7, new IOException("write"));
        assertEquals(7, receiver.getResultCode());
    }
}
