package app.loader;

import android.content.res.AssetManager;
import android.net.Uri;

import com.bumptech.glide.load.data.OooO_2;

/**
 * Loads "file:///android_asset/..." uris through the asset manager.
 */
public class AssetLoader implements Loader {
   private static final String ASSET_PREFIX = "file:///android_asset/";

   public final AssetManager assetManager;
   public final int kind;
   public final AssetFetcherFactory factory;

   public AssetLoader(AssetManager assetManager, int kind, AssetFetcherFactory factory) {
      this.assetManager = assetManager;
      this.kind = kind;
      this.factory = factory;
   }

   /** Only file uris whose first path segment is android_asset are handled. */
   @Override
   public boolean handles(Object model) {
      if (!(model instanceof Uri)) {
         return false;
      }
      Uri uri = (Uri) model;
      return "file".equals(uri.getScheme())
         && !uri.getPathSegments().isEmpty()
         && "android_asset".equals(uri.getPathSegments().get(0));
   }

   /** The asset path is the uri text after the "file:///android_asset/" prefix. */
   @Override
   public OooO_2 buildFetcher(Object model) {
      String path = model.toString().substring(ASSET_PREFIX.length());
      return factory.buildFetcher(assetManager, path);
   }
}
