package support;

import android.content.Context;

/**
 * The context a scan runs in, with its mode and whether it is already enabled.
 */
public class ScanContext {
    public ScanContext(Context context, int mode, boolean enabled) {
    }
}
