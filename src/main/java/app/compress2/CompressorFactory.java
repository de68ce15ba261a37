/*
 * Builds OooO00o_2 instances, each with its own SimplePool sized by the caller, the caller's
 * supplier, and the one static pool shared across all of them.
 */
package app.compress2;

import app.flags.GifDrawableEncoder;

public abstract class CompressorFactory {
    public static final GifDrawableEncoder pool = new GifDrawableEncoder(10);

    public static top.zibin.luban.io.OooO00o_2 createCompressor(int i, ValueSupplier supplier) {
        androidx.core.util.SimplePool buffer = new androidx.core.util.SimplePool(i);
        return new top.zibin.luban.io.OooO00o_2(buffer, supplier, pool, 29, false);
    }
}
