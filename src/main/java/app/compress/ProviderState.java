package app.compress;

import app.font.FontProvider;
import app.font.FontRequest;
import app.font.ImageRequest;

import callback.LoaderCallback;

import fontcompat.ItemHolder;

import fontprovider.FontQueryResult;

import repo.Compressor;

import android.content.Context;
import android.graphics.Typeface;

import java.util.concurrent.Executor;

/**
 * Loads a font from a font provider on the executor it is given, and tells the callback.
 */
public final class ProviderState implements ResultCallback {
    public final Context context;
    public final FontRequest request;
    /**
     * Guards executor.
     */
    public final Object lock = new Object();
    public Executor executor;

    public ProviderState(Context context, FontRequest request) {
        this.context = context.getApplicationContext();
        this.request = request;
    }

    /**
     * Starts the load on the executor set beforehand; without one the load runs on the calling
     * thread.
     */
    @Override
    public final void onResult(LoaderCallback callback) {
        Executor target;
        synchronized (lock) {
            target = executor;
        }
        if (target == null) {
            load(callback);
        } else {
            target.execute(() -> load(callback));
        }
    }

    public final void load(LoaderCallback current) {
        try {
            FontQueryResult result = FontProvider.getFontFamily(context, request);
            if (result.statusCode != 0) {
                throw new RuntimeException("fetchFonts failed (" + result.statusCode + ")");
            }
            if (result.fonts == null || result.fonts.length == 0) {
                throw new RuntimeException("fetchFonts failed (empty result)");
            }
            ImageRequest font = result.fonts[0];
            // rotation holds the provider's result code for the font.
            if (font.rotation != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + font.rotation + ")");
            }
            Typeface typeface = ItemHolder.impl.createFromFontInfo(context, new ImageRequest[]{font}, 0);
            if (typeface == null) {
                throw new RuntimeException("Unable to open file.");
            }
            current.onLoaded(new Compressor(typeface));
        } catch (Throwable throwable) {
            current.onFailed(throwable);
        }
    }
}
