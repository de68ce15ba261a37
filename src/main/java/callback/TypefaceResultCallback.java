package callback;

import app.font.FontResult;

/**
 * Receives the outcome of a font request: a typeface (status 0) or an error status.
 */
public interface TypefaceResultCallback {
    void onTypefaceResult(FontResult result);
}
