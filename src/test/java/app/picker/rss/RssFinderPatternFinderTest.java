/*
 * Tests RssFinderPatternFinder.findAllPatterns on synthetic bitmaps: image paints two guards side
 * by side with draw, and find checks that exactly one eight-slot group comes back and turns it
 * into text for comparison.
 */
package app.picker.rss;

import static org.junit.Assert.assertEquals;

import com.google.zxing.common.BitMatrix;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class RssFinderPatternFinderTest {
    /** Outside guard from column 10 over outRows rows from row 20, inside guard right after it over inRows; 2 px modules. */
    static BitMatrix image(int outRows, int inRows) {
        BitMatrix m = new BitMatrix(120, 60);
        draw(m, draw(m, 10, outRows, RssFinderPatternFinder.RSS_OUTSIDE_WIDTHS), inRows, RssFinderPatternFinder.RSS_INSIDE_WIDTHS);
        return m;
    }

    /**
     * Even-indexed widths become black bars and odd ones are left as gaps, each doubled for 2 px
     * modules; the returned column is where the next guard starts.
     */
    static int draw(BitMatrix m, int x, int rows, int[] widths) {
        for (int i = 0; i < widths.length; x += widths[i++] * 2) {
            if (i % 2 == 0) m.setRegion(x, 20, widths[i] * 2, rows);
        }
        return x;
    }

    static String find(BitMatrix m) {
        List<?> all = RssFinderPatternFinder.findAllPatterns(m);
        assertEquals(1, all.size());
        return Arrays.toString((Object[]) all.get(0));
    }

    @Test
    public void findsBothGuardPatternsCornersInTheirSlots() {
        // A 20-row band from row 20 ends at row 39, hence every bottom corner has y 39.
        assertEquals("[(10.0,20.0), (10.0,39.0), (80.0,20.0), (80.0,39.0), (44.0,20.0), (44.0,39.0), (44.0,20.0), (44.0,39.0)]",
                find(image(20, 20)));
    }

    @Test
    public void bandsUnderTenRowsGiveNullsAndBlankImageNothing() {
        // With only 8 outside rows, that guard's slots stay null while the inside guard still
        // fills its own.
        assertEquals("[null, null, (80.0,20.0), (80.0,39.0), null, null, (44.0,20.0), (44.0,39.0)]", find(image(8, 20)));
        assertEquals(0, RssFinderPatternFinder.findAllPatterns(new BitMatrix(120, 60)).size());
    }
}
