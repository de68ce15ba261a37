package app.loader;

import android.content.res.AssetManager;

/**
 * Loader of the app's assets; the factory makes the fetcher for each asset path.
 */
public class AssetLoader implements Loader {
   public AssetLoader(AssetManager assetManager, int kind, AssetFetcherFactory factory) {
   }
}
