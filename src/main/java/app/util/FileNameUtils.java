package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FileNameUtils {
    /**
     * prefix followed by the current time to the millisecond, e.g. "CMP_20240131_235959123".
     */
    public static String createFileName(String prefix) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US);
        return prefix + format.format(new Date());
    }
}
