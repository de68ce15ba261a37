/*
 * Reads a package's signing signatures through PackageManager by requesting GET_SIGNATURES.
 */
package app.compress;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import signature.SignatureHelper;

public final class PackageSignatureReader extends SignatureHelper {
    public PackageSignatureReader(int value) {
        super(value);
    }

    /**
     * Throws NameNotFoundException when no package with that name is installed; the constructor's
     * int is only forwarded to SignatureHelper.
     */
    @Override
    public final Signature[] getSigningSignatures(PackageManager packageManager, String packageName)
            throws PackageManager.NameNotFoundException {
        // Without GET_SIGNATURES the signatures field is null.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }
}
