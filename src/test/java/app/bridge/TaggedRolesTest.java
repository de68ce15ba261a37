/*
 * Robolectric tests for TaggedDelegate and TaggedDispatcher, whose role depends on the constructor
 * used and, where one is given, an int tag. Those roles are content-info builder, font provider
 * client, stream reader, file writer, loader and fetcher factory, object constructor, WebView
 * boundary adapter, window layout listener and profile-install result sink. Each test builds one
 * role and checks what it hands back or changes. The font test relies on the Fonts provider
 * writing each query's selection and first argument into the static asked field.
 */
package app.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.*;
import android.view.ContentInfo;

import androidx.appcompat.widget.o0O0o0;
import androidx.core.view.ContentInfoCompat;

import app.executor.TaskExecutor;
import app.font.FontProviderClient;
import app.scan.dispatch.TaggedDispatcher;
import com.bumptech.glide.load.data.*;
import com.bumptech.glide.load.engine.*;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import imagepicker.ImagePickerHelper;
import loader.*;

import java.io.*;
import java.lang.reflect.InvocationHandler;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class TaggedRolesTest {
    /**
     * The last selection and first selection argument that Fonts saw. A throwing query leaves the
     * previous values in place.
     */
    static String[] asked;

    public static class Fonts extends ContentProvider {
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // An argument of "boom" throws the checked RemoteException undeclared, so clients must
            // cope with a provider failure.
            if (a[0].equals("boom")) TaggedRolesTest.<RuntimeException>sneak(new RemoteException());
            asked = new String[] {s, a[0]};
            return new MatrixCursor(p);
        }
        public boolean onCreate() { return true; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Rethrows any Throwable unchecked. The cast to the type variable is erased, so callers pick
     * RuntimeException for E and need no throws clause.
     */
    static <E extends Throwable> void sneak(Throwable e) throws E { throw (E) e; }

    @Test
    public void contentInfoIsBuiltThenReadBack() {
        ClipData clip = ClipData.newPlainText("label", "text");
        Bundle extras = new Bundle();
        Uri link = Uri.parse("https://example.org/a");
        // Built from a clip and a source, the dispatcher acts as a builder. The compat object that
        // build() yields must report the same clip, flags and source, and wrap a platform
        // ContentInfo that carries the link and the very same extras Bundle.
        var builder = new TaggedDispatcher(clip, ContentInfo.SOURCE_CLIPBOARD);
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        builder.setLinkUri(link);
        builder.setExtras(extras);
        ContentInfoCompat.Compat info = builder.build().compat;
        assertSame(clip, info.getClip());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.getSource());
        assertEquals(link, info.getWrapped().getLinkUri());
        assertSame(extras, info.getWrapped().getExtras());
        // toString wraps the wrapped platform object's own text.
        assertEquals("ContentInfoCompat{" + info.getWrapped() + "}", info.toString());
    }

    @Test
    public void fontProviderClientsQueryAndRelease() {
        Robolectric.setupContentProvider(Fonts.class, "fonts");
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("content://fonts");
        var delegate = new TaggedDelegate(context, uri);
        var dispatcher = new TaggedDispatcher(context, uri);
        // Both client kinds must behave alike. A query passes the selection "query = ?" with the
        // given argument, and a provider exception yields null instead of propagating.
        for (FontProviderClient client : new FontProviderClient[] {delegate, dispatcher}) {
            assertNotNull(client.query(uri, new String[] {"_id"}, new String[] {"serif"}));
            assertArrayEquals(new String[] {"query = ?", "serif"}, asked);
            assertNull(client.query(uri, null, new String[] {"boom"}));
            client.close();
        }
        // close() must have released each underlying ContentProviderClient.
        assertTrue(shadowOf((ContentProviderClient) delegate.target).isReleased());
        assertTrue(shadowOf((ContentProviderClient) dispatcher.getTarget()).isReleased());
        // With no provider for the authority, query returns null and close still succeeds.
        var missing = new TaggedDelegate(context, Uri.parse("content://none"));
        assertNull(missing.query(uri, null, new String[] {"serif"}));
        missing.close();
    }

    @Test
    public void readsStreamsAndSkipsByReadingWhenSkipStalls() throws Exception {
        // This stream's skip always reports 0, which forces the reader to skip by reading.
        var reader = new TaggedDelegate(0, new ByteArrayInputStream(new byte[] {0x12, 0x34, -1, 1, 2, 3, 4, 5}) {
            public long skip(long n) { return 0; }
        });
        // Bytes 0x12 and 0x34 read big-endian as 0x1234. The next byte, -1, reads unsigned as 255.
        assertEquals(0x1234, reader.getUInt16());
        assertEquals(255, reader.getUInt8());
        // A negative count skips nothing. skip(2) then consumes bytes 1 and 2 by reading them.
        assertEquals(0, reader.skip(-1));
        assertEquals(2, reader.skip(2));
        byte[] buffer = new byte[8];
        // Only 3, 4 and 5 remain, so asking for 8 returns the 3 bytes read. A zero-length read
        // returns 0, while asking for even one byte at the end throws EndOfFileException.
        assertEquals(3, reader.read(8, buffer));
        assertEquals(3, buffer[0]);
        assertEquals(0, reader.read(0, buffer));
        assertThrows(EndOfFileException.class, () -> reader.read(1, buffer));
        // At the end of the stream, skip returns 0 instead of failing, but getUInt8 throws.
        assertEquals(0, reader.skip(4));
        assertThrows(EndOfFileException.class, reader::getUInt8);
    }

    @Test
    public void writesStreamToFileThroughPooledBuffer() throws Exception {
        var pool = new com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool();
        // The pooled buffer holds 65536 bytes, fewer than the 100000 data bytes, so the copy takes
        // more than one chunk.
        byte[] buffer = new byte[65536], data = new byte[100_000];
        new Random(1).nextBytes(data);
        File file = File.createTempFile("copy", ".bin");
        var writer = new TaggedDispatcher(0, pool);
        // Writing to a child of a regular file fails by returning false, not by throwing. Both
        // passes must give the same buffer back to the pool.
        for (File to : new File[] {file, new File(file, "x")}) {
            pool.put(buffer);
            assertEquals(to == file, writer.writeStreamToFile(new ByteArrayInputStream(data), to, new codec.Options()));
            assertSame(buffer, pool.get(65536, byte[].class));
        }
        // The successful pass left exactly the data in the file.
        assertArrayEquals(data, java.nio.file.Files.readAllBytes(file.toPath()));
    }

    @Test
    public void factoriesHandBackFetchersAndLoadersForTheirTarget() {
        var assets = RuntimeEnvironment.getApplication().getAssets();
        // Tag 0 with an AssetManager builds an AssetLoader, and path fetchers of kind 1 that keep
        // the manager and path.
        var delegate = new TaggedDelegate(0, assets);
        assertTrue(delegate.build(new app.loader.LoaderRegistry()) instanceof app.loader.AssetLoader);
        var asset = (AssetPathFetcher) delegate.buildFetcher(assets, "a.png");
        assertEquals(List.of(assets, "a.png", 1), List.of(asset.assetManager, asset.assetPath, asset.kind));
        // Tag 10 builds a plain AssetFetcher and path fetchers of kind 0.
        var assetRole = new TaggedDispatcher(10, assets);
        assertTrue(assetRole.build(null) instanceof AssetFetcher);
        assertEquals(0, ((AssetPathFetcher) assetRole.createAssetFetcher(assets, "b")).kind);
        // Tag 11 yields a StreamFetcher.
        assertTrue(new TaggedDispatcher(11).build(null) instanceof StreamFetcher);
        var resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Tag 14 with a ContentResolver yields a MediaFetcher, and URI fetchers that keep the
        // resolver and the URI.
        var media = new TaggedDispatcher(14, resolver);
        assertTrue(media.build(null) instanceof MediaFetcher);
        var uri = (LocalUriFetcher) media.createUriFetcher(Uri.EMPTY);
        assertEquals(List.of(resolver, Uri.EMPTY), List.of(uri.contentResolver, uri.uri));
        // Tag 15 yields an ExternalFetcher.
        assertTrue(new TaggedDispatcher(15).build(null) instanceof fetch.ExternalFetcher);
    }

    public static class Boom {
        /**
         * Always throws, so the test can check how construction failures are wrapped.
         */
        public Boom() { throw new IllegalStateException("boom"); }
    }

    @Test
    public void constructsObjects() throws Exception {
        // Tag 21 with a fully typed EnumMap builds an empty map that accepts Thread.State keys. A
        // raw EnumMap, or one with a wildcard key type, throws JsonIOException instead.
        var map = (EnumMap<Thread.State, String>) new TaggedDelegate(21, new TypeToken<EnumMap<Thread.State, String>>() {}.getType()).construct();
        map.put(Thread.State.NEW, "new");
        assertThrows(JsonIOException.class, () -> new TaggedDelegate(21, EnumMap.class).construct());
        assertThrows(JsonIOException.class, () -> new TaggedDelegate(21, new TypeToken<EnumMap<?, String>>() {}.getType()).construct());
        // Tag 0 with a Constructor invokes it. An exception from the constructor arrives as a
        // RuntimeException whose cause is the original.
        assertTrue(new TaggedDelegate(0, ArrayList.class.getConstructor()).construct() instanceof ArrayList);
        var e = assertThrows(RuntimeException.class, () -> new TaggedDelegate(0, Boom.class.getConstructor()).construct());
        assertEquals("boom", e.getCause().getMessage());
        // Modes 20 to 23 build, in order, a ConcurrentHashMap, a LinkedHashMap, a TreeSet and an
        // ArrayDeque.
        Class<?>[] containers = {ConcurrentHashMap.class, LinkedHashMap.class, TreeSet.class, ArrayDeque.class};
        for (int mode = 20; mode < 24; mode++) assertSame(containers[mode - 20], new ImagePickerHelper(mode).construct().getClass());

        // Each configuration field gets a distinct object. The created EngineJobFactory must hold
        // the same seven in the same order: four executors, two listeners and the pool.
        o0O0o0 config = new o0O0o0();
        Object[] parts = {config.OooO00o = new TaskExecutor(null), config.OooO0O0 = new TaskExecutor(null),
                config.OooO0OO = new TaskExecutor(null), config.OooO0Oo = new TaskExecutor(null), config.OooO0o0 = new EngineListener() {}, config.OooO0o = new EngineListener() {},
                config.OooO0oO = top.zibin.luban.io.OooO00o_2.getInstance()};
        var engine = (EngineJobFactory) new TaggedDelegate(0, config).create();
        assertArrayEquals(parts, new Object[] {engine.diskCacheExecutor, engine.sourceExecutor, engine.sourceUnlimitedExecutor, engine.animationExecutor,
                engine.engineJobListener, engine.resourceListener, engine.pool});
    }

    @Test
    public void webViewFeaturesCastToBoundaryInterfaces() {
        String[] features = {"VISUAL_STATE_CALLBACK"};
        // The adapter must pass the features array through unchanged. It must wrap each
        // InvocationHandler so that calls on the result, here toString, reach the handler.
        var provider = new TaggedDelegate(0, new WebViewProviderFactoryBoundaryInterface() {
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

    /**
     * Records the activity and listener it is given and the listener removed.
     * registerLayoutListener reaches it reflectively, and its subscription keeps the remove
     * Method.
     */
    public static class Component {
        public Object activity, added, removed;
        public void addWindowLayoutInfoListener(Activity a, Consumer<?> c) { activity = a; added = c; }
        public void removeWindowLayoutInfoListener(Consumer<?> c) { removed = c; }
    }

    @Test
    public void layoutListenerIsAddedAndRemovedAsOneProxy() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        var component = new Component();
        List<Object> seen = new ArrayList<>();
        // Passes the activity and a String-typed listener to the component; each value the
        // listener accepts reaches seen.
        var subscription = new TaggedDelegate(0, getClass().getClassLoader())
                .registerLayoutListener(component, new kotlin.jvm.internal.ClassReference(String.class), activity, seen::add);
        assertSame(activity, component.activity);
        ((Consumer<String>) component.added).accept("layout");
        assertEquals(List.of("layout"), seen);
        // Invoking the stored remove method must hand the component the same listener object that
        // was added.
        subscription.removeMethod.invoke(subscription.component, subscription.listener);
        assertSame(component.added, component.removed);
    }

    @Test
    public void profileInstallResultCodeIsSetOnTheReceiver() {
        var receiver = new androidx.profileinstaller.ProfileInstallReceiver();
        // An ordered pending result is attached so that the receiver accepts result codes.
        receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
        new TaggedDelegate(0, receiver).onResultReceived(1, null);
        assertEquals(1, receiver.getResultCode());
        // The code given is set whether or not an exception comes with it.
        new TaggedDelegate(0, receiver).onResultReceived(7, new IOException("write"));
        assertEquals(7, receiver.getResultCode());
    }
}
