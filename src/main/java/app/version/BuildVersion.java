/*
 * Holds the platform SDK level in sdkInt, looked up by reflection once when the class initialises;
 * any Throwable during the lookup yields null.
 */
package app.version;

import java.lang.reflect.Field;

@SuppressWarnings("all")
public abstract class BuildVersion {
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


        // A non-positive reading is discarded as well, so callers only ever see null or a level
        // above zero.
        if (out == null || out <= 0) {
            sdkInt = null;
        } else {
            sdkInt = out;
        }
    }
}
