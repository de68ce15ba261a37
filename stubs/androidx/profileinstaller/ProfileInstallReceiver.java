// Stand-in for androidx ProfileInstallReceiver (androidx.profileinstaller): a broadcast receiver
// whose result code the install callback sets.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ProfileInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // This stand-in installs no profiles; the result code is set by the callback.
    }
}
