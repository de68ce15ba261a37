// Stand-in for Glide's BitmapPool (com.bumptech.glide.load.engine.bitmap_recycle): only the members this app calls.
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

/**
 * get gives a cleared bitmap and getDirty one that may hold old pixels; put hands a bitmap
 * back; trimMemory trims the pool for a memory level.
 */
public interface BitmapPool {
    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap getDirty(int width, int height, Bitmap.Config config);

    void put(Bitmap bitmap);

    void trimMemory(int level);
}
