// Stand-in for the path_provider_android Pigeon PathProviderApi (io.flutter.plugins.pathprovider): the calls its channels serve.
package io.flutter.plugins.pathprovider;

import java.util.List;

public interface PathProviderApi {
   String getTemporaryPath();

   String getApplicationSupportPath();

   String getApplicationDocumentsPath();

   String getApplicationCachePath();

   String getExternalStoragePath();

   List<String> getExternalCachePaths();

   /** directory is the index of a storage directory kind. */
   List<String> getExternalStoragePaths(Object directory);
}
