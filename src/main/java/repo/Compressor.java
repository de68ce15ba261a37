package repo;

import android.graphics.Typeface;

/**
 * The loaded data a compressor is built from; the load job hands it to the shared state.
 */
public final class Compressor {
    public final Typeface typeface;

    public Compressor(Typeface typeface) {
        this.typeface = typeface;
    }
}
