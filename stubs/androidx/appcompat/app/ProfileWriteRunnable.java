// Stand-in for a tagged AndroidX runnable (androidx.appcompat.app): only the members this app calls.
package androidx.appcompat.app;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ProfileWriteRunnable implements Runnable {
    private final Object arg;

    /** The app only uses kind 1: arg is a Context whose install profile is written in the background. */
    public ProfileWriteRunnable(int kind, Object arg) {
        this.arg = arg;
    }

    @Override
    public void run() {
        Context context = ((Context) arg).getApplicationContext();
        new Thread(() -> writeProfileMarker(context), "ProfileInstaller").start();
    }

    /** Records the package update time the profile was written for. */
    private static void writeProfileMarker(Context context) {
        File marker = new File(context.getFilesDir(), "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(marker))) {
            long updated = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
            out.writeLong(updated);
        } catch (IOException | PackageManager.NameNotFoundException ignored) {
            // No marker: the profile is written again next start.
        }
    }
}
