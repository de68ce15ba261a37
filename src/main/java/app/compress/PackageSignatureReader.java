package app.compress;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import signature.SignatureHelper;

public final class PackageSignatureReader extends SignatureHelper {
    public PackageSignatureReader(int value) {
        super(value);
    }

    @Override
    public final Signature[] getSigningSignatures(PackageManager packageManager, String str)
            throws PackageManager.NameNotFoundException {
        // Flag 64 is PackageManager.GET_SIGNATURES; without it the signatures field is null.
        return packageManager.getPackageInfo(str, 64).signatures;
    }
}
