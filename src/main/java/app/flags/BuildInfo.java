/*
 * Holds a static buffer size, set to 65536 at class load, plus three mutable instance fields.
 */
package app.flags;

import android.os.Build;

public final class BuildInfo {
    public static int BUFFER_SIZE;
    public String label;
    public int count;
    public int index;

    static {
        BUFFER_SIZE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? 65536 : 65536;
    }
}
