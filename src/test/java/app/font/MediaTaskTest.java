/*
 * Runs MediaTask kind 6 over a PathSource to drive LubanCompressor on real image files, reading
 * the output file from the message its handler receives. It checks a JPEG compressed to a new CMP_
 * name, a file below minSize passed through, and a GIF passed through under a GifDrawableEncoder
 * path rule. It also checks that CompressorFactory kinds 1 and 2 share one object in OooO0OO.
 */
package app.font;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import app.compress2.CompressorFactory;
import app.flags.ApkLibraryUtils;
import app.flags.GifDrawableEncoder;
import image.source.*;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MediaTaskTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    static final byte[] GIF = Base64.decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==", 0);
    File out;

    static Bitmap noise(int side) {
        Bitmap b = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        // Seeded by side, so the same noise image is drawn on every run.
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
        // The wrapping callback records the file carried in msg.obj before handing the message to
        // the compressor's own handleMessage.
        c.handler = new Handler(Looper.getMainLooper(), m -> {
            out = (File) m.obj;
            return c.handleMessage(m);
        });
        return c;
    }

    File run(LubanCompressor c, File f) {
        new MediaTask(c, RuntimeEnvironment.getApplication(), new PathSource(f, (int) f.length(), 0), 6).run();
        // The result is posted to the main looper, so the looper must be idled before out is read.
        shadowOf(Looper.getMainLooper()).idle();
        return out;
    }

    @Test
    public void lubanBranches() throws Exception {
        LubanCompressor c = luban();
        c.compressConfig = new ApkLibraryUtils();
        assertTrue(run(c, jpeg("cfg.jpg", 300)).getName().matches("CMP_\\d{8}_\\d{9}\\.jpg"));

        File small = jpeg("small.jpg", 16);
        // A 16-pixel JPEG stays under minSize 20 and comes back as the same file.
        assertEquals(small, run(luban(), small));

        c = luban();
        c.pathRule = new GifDrawableEncoder(0);
        c.minSize = 0;
        File gif = file("a.gif", GIF);
        assertEquals(gif, run(c, gif));
        assertSame(CompressorFactory.createCompressor(1, null).OooO0OO, CompressorFactory.createCompressor(2, null).OooO0OO);
    }
}
