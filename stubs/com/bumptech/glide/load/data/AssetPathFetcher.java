// Stand-in for Glide's asset path fetcher (com.bumptech.glide.load.data): holds the asset to open.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

public class AssetPathFetcher implements DataFetcher {
    public final AssetManager assetManager;
    public final String assetPath;
    /** 0 opens a file descriptor, 1 an input stream. */
    public final int kind;

    public AssetPathFetcher(AssetManager assetManager, String assetPath, int kind) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
        this.kind = kind;
    }
}
