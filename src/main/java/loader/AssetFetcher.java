package loader;

import android.content.res.AssetManager;

/**
 * Loader for files under the app's assets; the factory makes the fetcher for each asset path.
 * kind selects the data it produces (0: stream).
 */
public class AssetFetcher implements Loader {
    public AssetFetcher(AssetManager assets, int kind, AssetLoaderFactory factory) {
    }
}
