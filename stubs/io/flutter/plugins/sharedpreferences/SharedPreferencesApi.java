// Stand-in for the shared_preferences_android Pigeon SharedPreferencesApi (io.flutter.plugins.sharedpreferences): the calls its channels serve.
package io.flutter.plugins.sharedpreferences;

import java.util.List;
import java.util.Map;

public interface SharedPreferencesApi {
   boolean remove(String key);

   boolean setBool(String key, boolean value);

   boolean setString(String key, String value);

   boolean setInt(String key, long value);

   boolean setDouble(String key, double value);

   boolean setEncodedStringList(String key, String value);

   boolean setDeprecatedStringList(String key, List<String> value);

   boolean clear(String prefix, List<String> allowList);

   Map<String, Object> getAll(String prefix, List<String> allowList);
}
