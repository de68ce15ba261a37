/*
 * Caches the platform SDK level in sdkInt, read by reflection once at class initialisation; any
 * failure to load the class or read the field leaves it null.
 */
package app.sdk;

import java.lang.reflect.Field;

public abstract class SdkLevel {
    public static final Integer sdkInt;

    static {
        Integer out;

        try {
            Class<?> versionclass = Class.forName("android.os.Build$VERSION");
            Field sdkIntField = versionclass.getField("SDK_INT");
            Object obj = sdkIntField.get(null);

            if (obj instanceof Integer) {
                out = (Integer) obj;
            } else {
                out = null;
            }
        } catch (Throwable e) {
            out = null;
        }


        // A zero or negative level counts as unknown, so sdkInt is either null or positive.
        if (out == null || out <= 0) {
            sdkInt = null;
        } else {
            sdkInt = out;
        }
    }
}
