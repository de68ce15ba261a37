package app.fonts;

import app.compress.PackageSignatureReader;
import app.compress.ProviderState;
import app.compress.ResultCallback;
import app.font.FontRequest;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Emoji font configuration backed by the system's emoji font provider: the loader fetches the
 * font from that provider.
 */
public final class FontProviderLookup {
    public final ResultCallback loader;

    public FontProviderLookup(ResultCallback loader) {
        this.loader = loader;
    }

    /**
     * Returns null when no system app provides the emoji font, or its package cannot be read.
     */
    public static FontProviderLookup createConfig(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ProviderInfo provider = null;
        List<ResolveInfo> providers = packageManager.queryIntentContentProviders(
                new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (ResolveInfo info : providers) {
            ProviderInfo candidate = info.providerInfo;
            // Only a provider shipped in the system image is trusted.
            if (candidate != null && candidate.applicationInfo != null
                    && (candidate.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                provider = candidate;
                break;
            }
        }
        if (provider == null) {
            return null;
        }
        try {
            List<byte[]> certificates = new ArrayList<>();
            for (Signature signature : new PackageSignatureReader(0).getSigningSignatures(packageManager, provider.packageName)) {
                certificates.add(signature.toByteArray());
            }
            FontRequest request = new FontRequest(provider.authority, provider.packageName,
                    "emojicompat-emoji-font", Collections.singletonList(certificates));
            return new FontProviderLookup(new ProviderState(context, request));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
