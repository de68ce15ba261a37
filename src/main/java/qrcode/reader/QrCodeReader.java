/*
 * Decodes QR codes through the ZXing Reader interface. With the PURE_BARCODE hint, it treats the
 * image as an upright, unskewed code. It measures the module size from the top-left finder pattern
 * and samples one pixel per module into a new grid. Without the hint, ZXing's Detector finds and
 * samples the code. Either grid goes to the one shared Decoder, and the text, raw bytes, points
 * and any present metadata are packed into a Result.
 */
package qrcode.reader;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.qrcode.decoder.Decoder;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;
import com.google.zxing.qrcode.detector.Detector;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

public final class QrCodeReader implements Reader {
    /**
     * Pure decodes locate no finder positions, so they report this zero-length array.
     */
    public static final ResultPoint[] EMPTY_POINTS;
    public final Decoder decoder;

    static {
        EMPTY_POINTS = new ResultPoint[0];
    }

    public QrCodeReader() {
        super();
        this.decoder = new Decoder();
    }

    @Override  // com.google.zxing.Reader
    public final Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
        // Null hints always send the image down the Detector path.
        return decode(image, null);
    }

    @Override  // com.google.zxing.Reader
    public final Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws ChecksumException, FormatException, NotFoundException {
        DecoderResult decoderResult;
        ResultPoint[] points;
        // Only the key's presence matters here, and its mapped value is ignored.
        if(hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix matrix = image.getBlackMatrix();
            int[] leftTopBlack = matrix.getTopLeftOnBit();
            int[] rightBottomBlack = matrix.getBottomRightOnBit();
            // Either corner is null when the matrix has no black pixel.
            if(leftTopBlack == null || rightBottomBlack == null) {
                throw NotFoundException.getNotFoundInstance();
            }

            // Walk the diagonal through the top-left finder pattern to measure the module size
            int x = leftTopBlack[0];
            int y = leftTopBlack[1];
            boolean inBlack = true;
            int transitions = 0;
            int width;
            int height;
            // The finder pattern runs black, white, three black, white, black, so the fifth colour
            // change falls on the first pixel past its seven modules. With 3-pixel modules and
            // left at 10, that change happens at x = 31.
            while(true) {
                width = matrix.getWidth();
                height = matrix.getHeight();
                if(x >= width || y >= height) {
                    break;
                }

                if(inBlack != matrix.get(x, y)) {
                    if(++transitions == 5) {
                        break;
                    }

                    inBlack ^= true;
                }

                ++x;
                ++y;
            }

            // Hitting an image edge before the fifth change means no complete finder pattern was
            // crossed.
            if(x == width || y == height) {
                throw NotFoundException.getNotFoundInstance();
            }

            int left = leftTopBlack[0];
            // For the example above, (31 - 10) / 7 gives a module size of 3.0.
            float moduleSize = (x - left) / 7.0F;
            int top = leftTopBlack[1];
            int bottom = rightBottomBlack[1];
            int right = rightBottomBlack[0];
            // Rejects an empty or inverted bounding box.
            if(left >= right || top >= bottom) {
                throw NotFoundException.getNotFoundInstance();
            }

            int size = bottom - top;
            if(size != right - left) {
                // Assume the code is square
                right = left + size;
                // The widened right edge must still lie inside the image.
                if(right >= width) {
                    throw NotFoundException.getNotFoundInstance();
                }
            }

            // The bounds are inclusive pixel positions, hence the +1. For example, left 10, right
            // 72 and module size 3 give 63 / 3 = 21 modules.
            int matrixWidth = Math.round((right - left + 1) / moduleSize);
            int matrixHeight = Math.round((size + 1) / moduleSize);
            if(matrixWidth <= 0 || matrixHeight <= 0) {
                throw NotFoundException.getNotFoundInstance();
            }

            // QR symbols are square, so unequal counts mean the estimate failed.
            if(matrixHeight != matrixWidth) {
                throw NotFoundException.getNotFoundInstance();
            }

            // Sample from the middle of each module, pulled back inside the image if needed
            int nudge = (int) (moduleSize / 2.0F);
            int topOffset = top + nudge;
            int leftOffset = left + nudge;
            // This is how far the last sampled column would land past the right edge. A shift of
            // up to half a module is tolerated. In the example, 20 * 3 + 11 - 72 = -1, so no shift
            // is needed.
            int overshootX = (int) ((matrixWidth - 1) * moduleSize) + leftOffset - right;
            if(overshootX > 0) {
                if(overshootX > nudge) {
                    throw NotFoundException.getNotFoundInstance();
                }

                leftOffset -= overshootX;
            }

            // The same correction is applied to the last sampled row against the bottom edge.
            int overshootY = (int) ((matrixHeight - 1) * moduleSize) + topOffset - bottom;
            if(overshootY > 0) {
                if(overshootY > nudge) {
                    throw NotFoundException.getNotFoundInstance();
                }

                topOffset -= overshootY;
            }

            BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
            // Each module reads the single pixel at floor(index * moduleSize) plus the nudged
            // offset.
            for(int row = 0; row < matrixHeight; ++row) {
                int rowOffset = (int) (row * moduleSize) + topOffset;
                for(int col = 0; col < matrixWidth; ++col) {
                    if(matrix.get((int) (col * moduleSize) + leftOffset, rowOffset)) {
                        bits.set(col, row);
                    }
                }
            }

            // The caller's hints reach the decoder unchanged on both paths.
            decoderResult = decoder.decode(bits, hints);
            points = EMPTY_POINTS;
        }
        else {
            BitMatrix matrix = image.getBlackMatrix();
            DetectorResult detectorResult = new Detector(matrix).detect(hints);
            decoderResult = decoder.decode(detectorResult.getBits(), hints);
            points = detectorResult.getPoints();
        }

        // Mirrored code: swap the bottom-left and top-right points
        Object other = decoderResult.getOther();
        if(other instanceof QRCodeDecoderMetaData) {
            // The swap needs three points, so the pure path's empty array passes through
            // untouched.
            if(points.length >= 3) {
                ResultPoint swap = points[0];
                points[0] = points[2];
                points[2] = swap;
            }
        }

        // The format is always QR_CODE, whichever path produced the points.
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.QR_CODE);
        // Metadata keys are added only when the decoder supplied a value.
        if(decoderResult.getByteSegments() != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, decoderResult.getByteSegments());
        }

        if(decoderResult.getECLevel() != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
        }

        // Sequence and parity are stored together, and only when both are non-negative.
        if((decoderResult.getStructuredAppendParity() >= 0) && (decoderResult.getStructuredAppendSequenceNumber() >= 0)) {
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE, Integer.valueOf(decoderResult.getStructuredAppendSequenceNumber()));
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY, Integer.valueOf(decoderResult.getStructuredAppendParity()));
        }

        return result;
    }

    @Override  // com.google.zxing.Reader
    public final void reset() {
    }
}
