/*
 * Robolectric tests, with native graphics, that turn a generated QR frame into scan results and
 * check how each handler answers. scan() encodes text as a QR code into the shared static NV21
 * frame and decodes it, and barcode() wraps a result together with that frame, so scan must run
 * before barcode. A CaptureManager result becomes the activity's result intent once the main
 * looper runs. A ScanViewNew result goes out on its channel at once.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.*;
import android.os.*;

import app.bridge.TaggedDelegate;
import app.scan.dispatch.TaggedDispatcher;
import com.chavesgu.scan.ScanPlatformView.DrawView;
import com.chavesgu.scan.ScanViewNew;
import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.*;
import com.journeyapps.barcodescanner.*;

import java.io.*;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowToneGenerator;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = BarcodeScanTest.ShadowYuv.class)
public class BarcodeScanTest {
    /**
     * The frame is 160 wide and 120 high. The 120-pixel QR square starts at column 20, leaving 20
     * columns free on each side.
     */
    private static final int W = 160, H = 120;

    /** Robolectric does not encode YuvImage: the NV21 luma plane becomes a gray JPEG. */
    @Implements(YuvImage.class)
    public static class ShadowYuv {
        /**
         * Replaces JPEG encoding by turning each of the first w*h luma bytes into a gray pixel.
         * For example, 255 becomes 0xFF000000 | 0xFFFFFF = 0xFFFFFFFF. Chroma is ignored.
         */
        @Implementation
        protected static boolean nativeCompressToJpeg(byte[] yuv, int format, int w, int h, int[] offsets,
                int[] strides, int quality, OutputStream out, byte[] storage) {
            int[] argb = new int[w * h];
            for (int i = 0; i < argb.length; i++) argb[i] = 0xFF000000 | (yuv[i] & 0xFF) * 0x010101;
            return Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }

    /**
     * Set by the last scan call and read by barcode().
     */
    private static byte[] frame;

    /** Draws a QR code of the text into an NV21 frame and decodes it with zxing. */
    private static Result scan(String text) throws Exception {
        var code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, H, H);
        // NV21 holds W*H luma bytes followed by W*H/2 chroma bytes, 28800 in all. 128 is neutral
        // chroma; the luma bytes are overwritten below.
        frame = new byte[W * H * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < H; y++)
            for (int x = 0; x < W; x++)
                frame[y * W + x] = (byte) (x >= 20 && x < 20 + H && code.get(x - 20, y) ? 0 : 255);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new PlanarYUVLuminanceSource(frame, W, H, 0, 0, W, H, false))));
    }

    private static BarcodeResult barcode(Result result) {
        return new BarcodeResult(new DecodedResult(result), new SourceData(new RawImageData(frame, W, H), ImageFormat.NV21, 90));
    }

    @Test
    public void decodedCodeBecomesTheScanAnswerWithSavedImage() throws Exception {
        var activity = Robolectric.buildActivity(Activity.class).setup().get();
        var preview = new BarcodeView();
        // Marked active so the test can see barcodeResult stop the preview.
        preview.previewActive = true;
        var capture = new CaptureManager(activity, new DecoratedBarcodeView(preview));
        // Asking for the image path makes the handler save the frame as a JPEG in the cache
        // directory.
        capture.returnBarcodeImagePath = true;
        var result = scan("scan me");
        // These values must reappear as the orientation and UPC/EAN extension extras.
        result.putMetadata(ResultMetadataType.ORIENTATION, 90L);
        result.putMetadata(ResultMetadataType.UPC_EAN_EXTENSION, "52495");

        // Handling is split. The preview stops and one beep plays at once, but the result intent
        // is only set after posted work runs on the main looper.
        new TaggedDelegate(0, capture).barcodeResult(barcode(result));
        assertFalse(preview.previewActive);
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        assertNull(shadowOf(activity).getResultIntent());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        var answer = shadowOf(activity).getResultIntent();
        assertEquals("com.google.zxing.client.android.SCAN", answer.getAction());
        assertEquals("scan me", answer.getStringExtra("SCAN_RESULT"));
        assertEquals("QR_CODE", answer.getStringExtra("SCAN_RESULT_FORMAT"));
        assertArrayEquals(result.getRawBytes(), answer.getByteArrayExtra("SCAN_RESULT_BYTES"));
        assertEquals("52495", answer.getStringExtra("SCAN_RESULT_UPC_EAN_EXTENSION"));
        assertEquals(90, answer.getIntExtra("SCAN_RESULT_ORIENTATION", 0));
        // L is the zxing QRCodeWriter default when no error-correction hint is given.
        assertEquals("L", answer.getStringExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL"));
        List<?> segments = (List<?>) result.getResultMetadata().get(ResultMetadataType.BYTE_SEGMENTS);
        assertArrayEquals((byte[]) segments.get(0), answer.getByteArrayExtra("SCAN_RESULT_BYTE_SEGMENTS_0"));
        var image = new File(answer.getStringExtra("SCAN_RESULT_IMAGE_PATH"));
        assertEquals(activity.getCacheDir(), image.getParentFile());
        byte[] jpeg = java.nio.file.Files.readAllBytes(image.toPath());
        // The second byte of the JPEG start-of-image marker.
        assertEquals((byte) 0xD8, jpeg[1]);
        var saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The 160 by 120 frame, turned by the SourceData's 90 degrees, is 120 by 160. The saved
        // image is half that: 60 wide and 80 high.
        assertEquals(H / 2, saved.getWidth());
        assertEquals(W / 2, saved.getHeight());
    }

    @Test
    public void quietScanWithoutImageOrRawBytes() throws Exception {
        var activity = Robolectric.buildActivity(Activity.class).setup().get();
        var capture = new CaptureManager(activity, new DecoratedBarcodeView(new BarcodeView()));
        // With beeps disabled, no tone plays.
        capture.beepManager.enabled = false;
        // Only fills the frame; the result passed below is built by hand, with empty raw bytes and
        // no metadata.
        scan("frame");
        new TaggedDelegate(0, capture).barcodeResult(barcode(new Result("4006381333931", new byte[0], null, BarcodeFormat.EAN_13)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
        var answer = shadowOf(activity).getResultIntent();
        assertEquals("4006381333931", answer.getStringExtra("SCAN_RESULT"));
        assertEquals("EAN_13", answer.getStringExtra("SCAN_RESULT_FORMAT"));
        // Only the text and format extras appear. Empty raw bytes, no metadata and no image
        // request add none.
        assertEquals(2, answer.getExtras().size());
    }

    @Test
    public void scanViewReportsCaptureOnItsChannelAndVibrates() throws Exception {
        var activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> sent = new ArrayList<>();
        var view = new ScanViewNew(activity);
        var overlay = new DrawView(activity);
        // A running animator lets the test see the overlay pause it.
        overlay.animator = ValueAnimator.ofFloat(0f, 1f);
        overlay.animator.start();
        view.captureListener = new com.chavesgu.scan.ScanPlatformView((m, args, r) -> { sent.add(m); sent.add(args); }, view, overlay);

        // Handled at once, without the looper: the decoded text goes out as onCaptured, the view
        // and overlay pause, and the device vibrates for 50 ms.
        new TaggedDispatcher(0, view).barcodeResult(barcode(scan("captured")));
        assertEquals(List.of("onCaptured", "captured"), sent);
        assertTrue(view.paused);
        assertFalse(overlay.running);
        assertTrue(overlay.animator.isPaused());
        var vibrator = activity.getSystemService(Vibrator.class);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
    }
}
