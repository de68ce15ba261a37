// Stand-in for Glide's Downsampler.DecodeCallbacks (com.bumptech.glide.load.resource.bitmap): only the members this app calls.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/** onObtainBounds runs once the bounds are read; onDecodeComplete when the bitmap is decoded. */
public interface DecodeCallbacks {
    void onObtainBounds();

    void onDecodeComplete(Bitmap bitmap, BitmapPool pool);
}
