// Stand-in for Glide's BitmapPool (com.bumptech.glide.load.engine.bitmap_recycle): only the members this app calls.
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

/**
 * OooO gets a cleared bitmap and OooOO0 one that may hold old pixels; OooOO0O hands a bitmap
 * back; OooOOO0 trims the pool for a memory level.
 */
public interface OooO00o_2 {
    Bitmap OooO(int width, int height, Bitmap.Config config);

    Bitmap OooOO0(int width, int height, Bitmap.Config config);

    void OooOO0O(Bitmap bitmap);

    void OooOOO0(int level);
}
