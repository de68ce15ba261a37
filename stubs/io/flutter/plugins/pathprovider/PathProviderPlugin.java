// Stand-in for path_provider_android's PathProviderPlugin (io.flutter.plugins.pathprovider): answers each PathProviderApi call with the context's folder.
package io.flutter.plugins.pathprovider;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PathProviderPlugin implements PathProviderApi {
   /** The directory kinds in the order of Dart's StorageDirectory; root (index 0) is null. */
   private static final String[] KINDS = {null, Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_PODCASTS,
      Environment.DIRECTORY_RINGTONES, Environment.DIRECTORY_ALARMS, Environment.DIRECTORY_NOTIFICATIONS,
      Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_DOWNLOADS,
      Environment.DIRECTORY_DCIM, Environment.DIRECTORY_DOCUMENTS};

   private final Context context;

   public PathProviderPlugin(Context context) {
      this.context = context;
   }

   private static String path(File dir) {
      return dir == null ? null : dir.getPath();
   }

   private static List<String> paths(File[] dirs) {
      List<String> paths = new ArrayList<>();
      for (File dir : dirs) {
         if (dir != null) paths.add(dir.getPath());
      }
      return paths;
   }

   public String getTemporaryPath() {
      return path(context.getCacheDir());
   }

   public String getApplicationSupportPath() {
      return path(context.getFilesDir());
   }

   public String getApplicationDocumentsPath() {
      return path(context.getDir("flutter", Context.MODE_PRIVATE));
   }

   public String getApplicationCachePath() {
      return path(context.getCacheDir());
   }

   public String getExternalStoragePath() {
      return path(context.getExternalFilesDir(null));
   }

   public List<String> getExternalCachePaths() {
      return paths(context.getExternalCacheDirs());
   }

   /** directory is the kind's index, or the field list of the Pigeon value holding it. */
   public List<String> getExternalStoragePaths(Object directory) {
      Object kind = directory instanceof List ? ((List<?>) directory).get(0) : directory;
      return paths(context.getExternalFilesDirs(KINDS[((Number) kind).intValue()]));
   }
}
