package app.loader;

import android.content.res.AssetManager;

/**
 * Loader of the app's assets. Nothing in the app asks it for a fetcher, so it keeps none of its
 * arguments.
 */
public class AssetLoader implements Loader {
   public AssetLoader(AssetManager assetManager, int kind, AssetFetcherFactory factory) {
   }
}
