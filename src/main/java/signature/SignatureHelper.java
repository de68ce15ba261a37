package signature;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

/**
 * Base of the readers that fetch a package's signing certificates; subclasses choose how they ask
 * the PackageManager.
 */
public abstract class SignatureHelper {
    public SignatureHelper(int value) {
    }

    public abstract Signature[] getSigningSignatures(PackageManager packageManager, String packageName)
            throws PackageManager.NameNotFoundException;
}
