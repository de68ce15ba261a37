// Stand-in for Glide's asset path fetcher (com.bumptech.glide.load.data): holds the asset to open.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

public class OooOo00_2 implements OooO_2 {
    public final AssetManager OooO00o;
    public final String OooO0O0;
    /** 0 opens a file descriptor, 1 an input stream. */
    public final int OooO0OO;

    public OooOo00_2(AssetManager assetManager, String assetPath, int kind) {
        this.OooO00o = assetManager;
        this.OooO0O0 = assetPath;
        this.OooO0OO = kind;
    }
}
