package loader;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;

/**
 * Hands back the data fetcher for one asset path.
 */
public interface AssetLoaderFactory {
    DataFetcher createAssetFetcher(AssetManager assets, String path);
}
