/*
 * Scans a BitMatrix for two guard patterns, one with the outside width ratios and one with the
 * inside ratios, and returns their corners as an array of eight points. findAllPatterns calls
 * findCenterPatterns twice. That method walks rows calling findGuardPattern, which slides a window
 * of run lengths along one row and scores it with patternMatchVariance. The list holds at most one
 * array, and null slots mark corners that were not found.
 */
package app.picker.rss;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class RssFinderPatternFinder {
  /**
   * Each pattern's corners are top start, top end, bottom start and bottom end. These map to slots
   * 0, 4, 1, 5 for the outside pattern and 6, 2, 7, 3 for the inside one.
   */
  public static final int[] RSS_OUTSIDE_INDEX = {0, 4, 1, 5};
  public static final int[] RSS_INSIDE_INDEX = {6, 2, 7, 3};

  public static final int[] RSS_OUTSIDE_WIDTHS = {8, 1, 1, 1, 1, 1, 1, 3};

  public static final int[] RSS_INSIDE_WIDTHS = {7, 1, 1, 3, 1, 1, 1, 2, 1};

  public static ArrayList findAllPatterns(BitMatrix image) {
    ArrayList result = new ArrayList();

    int height = image.getHeight();
    if (height <= 0) {
      return result;
    }
    ResultPoint[] outsideFinderPatterns = new ResultPoint[8];
    int width = image.getWidth();

    ResultPoint[] outsideCenters = findCenterPatterns(image, height, width, 0, 0, RSS_OUTSIDE_WIDTHS);
    int i = 0;
    int length = RSS_OUTSIDE_INDEX.length;
    while (i < length) {
      outsideFinderPatterns[RSS_OUTSIDE_INDEX[i]] = outsideCenters[i];
      i++;
    }

    // The inside search starts at the row and column of slot 4, the outside pattern's top end, or
    // at 0,0 when that corner is missing.
    int centerX = 0, centerY = 0;
    if (outsideFinderPatterns[4] != null) {
      centerX = (int) outsideFinderPatterns[4].getX();
      centerY = (int) outsideFinderPatterns[4].getY();
    }
    i = 0;
    ResultPoint[] insideCenters = findCenterPatterns(image, height, width, centerY, centerX, RSS_INSIDE_WIDTHS);
    length = RSS_INSIDE_INDEX.length;
    while (i < length) {
      outsideFinderPatterns[RSS_INSIDE_INDEX[i]] = insideCenters[i];
      i++;
    }

    // The array is kept if either slot 0 or slot 3 is set, so a returned array can still contain
    // null slots.
    if (outsideFinderPatterns[0] != null || outsideFinderPatterns[3] != null) {
      result.add(outsideFinderPatterns);
    }
    return result;
  }

  /**
   * Returns the {start, end} columns of the first window on row y that matches pattern, or null if
   * none matches. counters is scratch space with the same length as pattern and is zeroed first.
   */
  public static int[] findGuardPattern(BitMatrix image,
                                       int xStart, int y, int width,
                                       int[] pattern, int[] counters) {

    Arrays.fill(counters, 0, counters.length, 0);

    int patternLength = pattern.length;
    boolean isWhite = false;
    int count = 0;

    // Step back over at most three set pixels in front of the start column.
    int x = xStart;
    int pixelDrift = 0;
    while (image.get(x, y) && x > 0) {
      if (pixelDrift++ >= 3) {
        break;
      }
      x--;
    }
    int patternStart = x;

    // Each run of equal pixels fills one counter, starting with a set run. On a failed test, the
    // first two counters are dropped so the next window again starts with a set run.
    for (; x < width; x++) {
      if (image.get(x, y) ^ isWhite) {
        counters[count]++;
      } else {
        if (count == patternLength - 1) {
          if (patternMatchVariance(counters, pattern) < 0.42f) {
            return new int[]{patternStart, x};
          }
          patternStart += counters[0] + counters[1];
          System.arraycopy(counters, 2, counters, 0, patternLength - 2);
          counters[patternLength - 2] = 0;
          counters[patternLength - 1] = 0;
          count--;
        } else {
          count++;
        }
        counters[count] = 1;
        isWhite = !isWhite;
      }
    }

    // A window still open at the right edge is tested as well; its end is x - 1 because no pixel
    // follows it.
    if (count == patternLength - 1) {
      if (patternMatchVariance(counters, pattern) < 0.42f) {
        return new int[]{patternStart, x - 1};
      }
    }
    return null;
  }

  /**
   * Probes every fifth row from xStart, moves up to the highest row that still matches, and then
   * follows the match downward while each row stays within 5 columns of the last one. Up to 26
   * failing rows in a row are tolerated; the 27th miss stops the scan.
   */
  public static ResultPoint[] findCenterPatterns(BitMatrix image, int h, int w, int xStart, int yStart, int[] outsideWidths) {

    ResultPoint[] result = new ResultPoint[4];
    int[] counters = new int[outsideWidths.length];

    int y = xStart;
    boolean found = false;
    int[] start = null;
    while (y < h) {
      start = findGuardPattern(image, yStart, y, w, outsideWidths, counters);
      if (start != null) {
        // Move up while the rows above still contain the pattern.
        while (y > 0) {
          int[] start2 = findGuardPattern(image, yStart, y - 1, w, outsideWidths, counters);
          if (start2 != null) {
            start = start2;
            y--;
          } else {
            break;
          }
        }
        result[0] = new ResultPoint(start[0], y);
        result[1] = new ResultPoint(start[1], y);
        found = true;
        break;
      }
      y += 5;
    }

    int stopY = y + 1;
    int countMissing = 0;
    if (found) {
      int[] guard = new int[] {(int) result[0].getX(), (int) result[1].getX()};
      for (; stopY < h; stopY++) {
        start = findGuardPattern(image, guard[0], stopY, w, outsideWidths, counters);
        if (start != null && Math.abs(guard[0] - start[0]) < 5 && Math.abs(guard[1] - start[1]) < 5) {
          guard = start;
          countMissing = 0;
        } else {
          if (countMissing > 25) {
            break;
          }
          countMissing++;
        }
      }
      // Back off over the trailing rows without a match.
      stopY -= countMissing + 1;
      result[2] = new ResultPoint(guard[0], stopY);
      result[3] = new ResultPoint(guard[1], stopY);
    }

    // The span runs from the top row to the last matching row. Top 40 with bottom 47 gives 7,
    // below 10, so all four corners are cleared.
    if (stopY - y < 10) {
      for (int i = 0; i < 4; i++) {
        result[i] = null;
      }
    }

    return result;
  }

  public static float patternMatchVariance(int[] counters, int[] pattern) {
    int numCounters = counters.length;
    int total = 0;
    int patternLength = 0;
    for (int i = 0; i < numCounters; i++) {
      total += counters[i];
      patternLength += pattern[i];
    }
    if (total < patternLength) {
      return Float.POSITIVE_INFINITY;
    }
    // Example: counters {9,1,1,1,1,1,1,3} against the outside widths total 18 pixels over 17
    // modules, giving a unit of about 1.059. The differences sum to about 1.059, and 1.059 / 18 is
    // about 0.059, below the 0.42 limit used by findGuardPattern.
    float unitBarWidth = (float) total / patternLength;
    float maxIndividualVariance = 0.8f * unitBarWidth;

    float totalVariance = 0.0f;
    for (int x = 0; x < numCounters; x++) {
      int counter = counters[x];
      float scaledPattern = pattern[x] * unitBarWidth;
      float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
      // Any single run off by more than 0.8 of a unit rejects the window outright.
      if (variance > maxIndividualVariance) {
        return Float.POSITIVE_INFINITY;
      }
      totalVariance += variance;
    }
    return totalVariance / total;
  }

}
