package app.trace;

import android.os.Trace;

import kotlin.reflect.ReflectBase;

public abstract class TraceUtil implements AutoCloseable {
  /** Section names at or above this length are truncated. */
  private static final int MAX_SECTION_NAME_LENGTH = 124;

  /** The ellipsis string used when a section name is truncated because it's too long. */
  private static final String ELLIPSIS = "...";

  /**
   * Names of 124 or more characters are cut to 124 and get "...", so a 130-character name becomes
   * 127.
   */
  public static String truncate(String sectionName) {
    return sectionName.length() >= MAX_SECTION_NAME_LENGTH
            ? sectionName.substring(0, MAX_SECTION_NAME_LENGTH) + ELLIPSIS
            : sectionName;
  }

  public static void beginSection(String sectionName) {
    Trace.beginSection(ReflectBase.checkNotNull(truncate(sectionName)));
  }
}
