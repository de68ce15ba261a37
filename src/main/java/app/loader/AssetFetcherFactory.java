package app.loader;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.OooO_2;

/**
 * Creates the fetcher that opens one asset path.
 */
public interface AssetFetcherFactory {
   OooO_2 buildFetcher(AssetManager manager, String path);
}
