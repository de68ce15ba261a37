package support;

import android.content.Context;

/**
 * The context a scan runs in, with its mode and whether it is already enabled.
 */
public class ScanContext {
    public final Context context;
    public final int mode;
    public final boolean enabled;

    public ScanContext(Context context, int mode, boolean enabled) {
        this.context = context;
        this.mode = mode;
        this.enabled = enabled;
    }
}
