/*
 * Checks that GifDrawableEncoder writes the bytes behind a GifDrawable to a file unchanged,
 * answers false when the target cannot be written, and asks Glide to cache the source.
 */
package app.flags;

import static org.junit.Assert.*;

import app.encoding.Options;
import app.gif.GifDrawable;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GifDrawableEncoderTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void encodeWritesTheGifSourceUnchangedOrAnswersFalse() throws Exception {
        byte[] gif = "GIF89a\1\0\1\0\0\0\0;".getBytes("ISO-8859-1");
        ByteBuffer source = ByteBuffer.wrap(gif);
        // A non-zero position shows that the whole buffer is written from its start and that the
        // buffer's position is left as it was.
        source.position(5);
        GifDrawable drawable = new GifDrawable(source);
        Resource resource = () -> drawable;
        GifDrawableEncoder encoder = new GifDrawableEncoder(0);
        File file = tmp.newFile();
        assertTrue(encoder.encode(resource, file, new Options()));
        assertArrayEquals(gif, Files.readAllBytes(file.toPath()));
        assertEquals(5, source.position());
        // The temporary folder's root is a directory, so writing to it fails.
        assertFalse(encoder.encode(resource, tmp.getRoot(), new Options()));
        assertEquals(EncodeStrategy.SOURCE, encoder.getEncodeStrategy(new Options()));
    }
}
