/*
 * Renders QR codes with ZXing's QRCodeWriter into RGB images and decodes them with QrCodeReader.
 * It checks three cases: detection of a code placed inside a larger white image, direct grid
 * sampling under the PURE_BARCODE hint, and NotFoundException for an image with no code.
 */
package qrcode.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Map;

import org.junit.Test;

public class QrCodeReaderTest {
    /** Draws the code (black on white) at the given offset inside a white image of at least the given size. */
    private static BinaryBitmap image(String text, int margin, int size) throws Exception {
        // For null text, a 1x1 empty matrix stands in and the drawing loop is skipped, giving an
        // all-white image.
        BitMatrix code = text == null ? new BitMatrix(1) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
        int scale = 4;
        // Each module takes 4x4 pixels, and the image grows if the scaled code plus the margin on
        // both sides does not fit in the requested size.
        size = Math.max(size, code.getWidth() * scale + 2 * margin);
        int[] pixels = new int[size * size];
        java.util.Arrays.fill(pixels, 0xFFFFFFFF);
        for (int y = 0; text != null && y < code.getHeight() * scale; y++) {
            for (int x = 0; x < code.getWidth() * scale; x++) {
                // Integer division maps each pixel back to its module, so x from 0 to 3 reads
                // module 0.
                if (code.get(x / scale, y / scale)) {
                    pixels[(y + margin) * size + x + margin] = 0xFF000000;
                }
            }
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(size, size, pixels)));
    }

    @Test
    public void readsCodeInsideALargerImageThroughTheDetector() throws Exception {
        Result result = new QrCodeReader().decode(image("hello media app", 40, 240));
        assertEquals("hello media app", result.getText());
        assertEquals(BarcodeFormat.QR_CODE, result.getBarcodeFormat());
        // The detector path reports three result points, one for each finder pattern found.
        assertEquals(3, result.getResultPoints().length);
        assertNotNull(result.getResultMetadata().get(ResultMetadataType.BYTE_SEGMENTS));
        // The writer was given no error-correction hint, so it used ZXing's default level L, which
        // the decoder reports back.
        assertEquals("L", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
    }

    @Test
    public void pureBarcodeHintSamplesTheGridDirectly() throws Exception {
        // The writer's quiet zone is zero here, so the image holds only the code.
        Result result = new QrCodeReader().decode(image("pure", 0, 0), Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE));
        assertEquals("pure", result.getText());
        // The pure-barcode path samples the grid without locating patterns, so it reports no
        // points.
        assertEquals(0, result.getResultPoints().length);
    }

    @Test(expected = NotFoundException.class)
    public void blankImageHasNoCode() throws Exception {
        new QrCodeReader().decode(image(null, 0, 100));
    }
}
