package loader;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.OooO_2;

/**
 * Hands back the data fetcher for one asset path.
 */
public interface AssetLoaderFactory {
    OooO_2 createAssetFetcher(AssetManager assets, String path);
}
