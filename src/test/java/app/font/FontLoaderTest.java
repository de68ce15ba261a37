/*
 * Tests FontLoader and the emoji font request against Fonts, a content provider registered under a
 * test package whose signing certificate is CERT. The tests steer the provider through its static
 * fields, with queries and thread recording how often it was asked and on which thread. setUp
 * resets all of these but thread before each test. The tests cover status codes, the sharing of
 * one fetch and the typeface cache, the emoji path's need for a system provider, and applying a
 * typeface to a TextView.
 */
package app.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.FontsContract.Columns;
import android.widget.TextView;

import androidx.appcompat.widget.o000O000_2;

import app.compress.ActionRunnable;
import app.dispatch.DispatchRunnable;
import app.emoji.EmojiFontRequest;
import app.fonts.FailureCallback;
import app.scan.dispatch.TaggedDispatcher;



import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
// Native graphics: the legacy Font shadow builds a Typeface from any bytes, so a broken font file would not fail.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontLoaderTest {
    static final String AUTH = "test.fonts.provider", PKG = "test.fonts";
    static final byte[] CERT = {1, 2, 3};

    /** Answers every query with {@link #rows} (file id, weight, italic, result code, or 1, not found, for the family "unknown") and serves {@link #file}. */
    public static class Fonts extends ContentProvider {
        static Object[][] rows;
        static File file;
        static int queries;
        static String thread;

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            queries++;
            thread = Thread.currentThread().getName();
            MatrixCursor c = new MatrixCursor(new String[]{Columns._ID, Columns.FILE_ID, Columns.WEIGHT, Columns.ITALIC, Columns.RESULT_CODE});
            for (Object[] r : rows) c.addRow(new Object[]{r[0], r[0], r[1], r[2], "unknown".equals(a[0]) ? 1 : r[3]});
            return c;
        }

        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Every uri gets the same file, opened read-only, so a test changes the served font by
            // rewriting that file.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // A fresh copy is made each time, because fetchFontReportsProviderAndFontErrors overwrites
        // the file with junk bytes.
        File font = File.createTempFile("font", ".ttf");
        font.deleteOnExit();
        // A small font shipped in Robolectric's native runtime jar.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("fonts/AndroidClock.ttf")) {
            Files.copy(in, font.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Fonts.file = font;
        Fonts.rows = new Object[][]{{1L, 400, 0, 0}};
        Fonts.queries = 0;
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = PKG;
        pkg.signatures = new Signature[]{new Signature(CERT)};
        // The package's signature must match the certificate list in a request; request(new
        // byte[]{9}) relies on this to get a mismatch.
        shadowOf(context.getPackageManager()).installPackage(pkg);
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTH;
        info.packageName = PKG;
        info.name = Fonts.class.getName();
        // Registering the provider info lets the package manager resolve AUTH, and create attaches
        // the provider instance that answers queries.
        shadowOf(context.getPackageManager()).addOrUpdateProvider(info);
        Robolectric.buildContentProvider(Fonts.class).create(info);
    }

    static FontRequest request(byte[] cert) {
        return new FontRequest(AUTH, PKG, "family", Collections.singletonList(Collections.singletonList(cert)));
    }

    @Test
    public void fetchFontReportsProviderAndFontErrors() throws Exception {
        // Expected codes: -1 when no provider answers the authority, and -2 when the certificate
        // does not match.
        assertEquals(-1, FontLoader.fetchFont("e1", context, new FontRequest("no.such", PKG, "family", null), 0).statusCode);
        assertEquals(-2, FontLoader.fetchFont("e2", context, request(new byte[]{9}), 0).statusCode);
        Fonts.rows = new Object[][]{{1L, 400, 0, 0}, {2L, 700, 0, 5}};
        // With one row OK and another coded 5, the result carries 5.
        assertEquals(5, FontLoader.fetchFont("e3", context, request(CERT), 0).statusCode);
        Fonts.rows = new Object[][]{{1L, 400, 0, -7}};
        // A negative row code and a font file that cannot be read both end as -3.
        assertEquals(-3, FontLoader.fetchFont("e4", context, request(CERT), 0).statusCode);
        Fonts.rows = new Object[][]{{1L, 400, 0, 0}};
        Files.write(Fonts.file.toPath(), new byte[]{1, 2, 3, 4});
        FontResult broken = FontLoader.fetchFont("e5", context, request(CERT), 0);
        assertEquals(-3, broken.statusCode);
    }

    @Test
    public void requestsForOneFontShareOneQueryAndLaterOnesAreAnsweredFromTheCache() throws Exception {
        List<FontResult> told = new ArrayList<>();
        Handler main = new Handler(Looper.getMainLooper());
        // Holding the cache keeps the first fetch from storing its typeface before the second request.
        synchronized (FontLoader.typefaceCache) {
            for (String family : new String[]{"family", "family", "unknown"}) {
                // Two requests for family and one for unknown, which the provider answers with
                // code 1.
                FontLoader.requestFont(family, context, new FontRequest(AUTH, PKG, family, request(CERT).certificates), 0, main, told::add);
            }
        }
        // Waits on an empty task queued after the fetches, then idles the main looper so the
        // answers posted to main are delivered.
        FontLoader.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // This request for family is answered from the cache with the same typeface, without
        // another query.
        FontLoader.requestFont("family", context, request(CERT), 0, main, told::add);
        assertEquals("fonts-androidx", Fonts.thread);
        // Two queries for four requests: the two family requests made together share one, unknown
        // takes the other, and the cached request makes none.
        assertEquals(2, Fonts.queries);
        assertNotNull(told.get(0).typeface);
        assertSame(told.get(0).typeface, told.get(1).typeface);
        assertSame(told.get(0).typeface, told.get(3).typeface);
        assertEquals(1, told.get(2).statusCode);
    }

    @Test
    public void emojiFontLoadNeedsASystemFontProvider() throws Exception {
        List<Object> told = new ArrayList<>();
        FailureCallback callback = new FailureCallback() {
            @Override public void onLoaded(repo.Compressor loaded) { told.add(loaded); }
            @Override public void onFailure(Throwable t) { told.add(t.getMessage()); }
        };
        // A single-thread pool, so the test can check after each run whether it was shut down.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        new ActionRunnable(new EmojiFontRequest(context), callback, executor, 0).run();
        // Without a provider flagged as a system app and answering the emoji action, the load
        // fails with this message, and the given executor is shut down.
        assertEquals(Arrays.asList("EmojiCompat font provider not available on this device."), told);
        assertTrue(executor.isShutdown());

        ProviderInfo info = context.getPackageManager().resolveContentProvider(AUTH, 0);
        // Marks the provider's application as a system app and lets it answer the emoji font
        // action, so the request finds it.
        info.applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        shadowOf(context.getPackageManager()).addOrUpdateProvider(info);
        shadowOf(context.getPackageManager()).addIntentFilterForProvider(new ComponentName(PKG, info.name),
                new IntentFilter("androidx.content.action.LOAD_EMOJI_FONT"));
        executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        new ActionRunnable(new EmojiFontRequest(context), callback, executor, 0).run();
        // The executor also ends after a successful load, and the provider is queried on one of
        // its threads, which carry the default pool-numbered names.
        assertTrue(executor.awaitTermination(10, TimeUnit.SECONDS));
        assertNotNull(((repo.Compressor) told.get(1)).typeface);
        assertTrue(Fonts.thread.startsWith("pool-"));
    }

    @Test
    public void typefaceIsAppliedToTextViewThroughItsHelper() {
        Typeface typeface = FontLoader.fetchFont("view", context, request(CERT), 0).typeface;
        TextView posted = new TextView(context), dispatched = new TextView(context);
        // There are two routes to the same TextView setter: TaskRunnable kind 0 through a
        // TaggedDispatcher, and DispatchRunnable kind 0 directly, each given an o000O000_2 that
        // wraps its view.
        new TaskRunnable(new TaggedDispatcher(0, new o000O000_2(posted)), 0, typeface).run();
        new DispatchRunnable(new o000O000_2(dispatched), 0, typeface).run();
        assertSame(typeface, posted.getTypeface());
        assertSame(typeface, dispatched.getTypeface());
    }
}
