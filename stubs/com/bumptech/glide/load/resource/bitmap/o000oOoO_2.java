// Stand-in for Glide's Downsampler.DecodeCallbacks (com.bumptech.glide.load.resource.bitmap): only the members this app calls.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.OooO00o_2;

/** OooOOo0 runs once the bounds are read; OooO0Oo when the bitmap is decoded. */
public interface o000oOoO_2 {
    void OooOOo0();

    void OooO0Oo(Bitmap bitmap, OooO00o_2 pool);
}
