// Stand-in for shared_preferences_android's SharedPreferencesPlugin (io.flutter.plugins.sharedpreferences): serves the SharedPreferencesApi calls from one Android SharedPreferences file.
package io.flutter.plugins.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import imagepicker.ImagePickerHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SharedPreferencesPlugin implements SharedPreferencesApi {
   /** Marks a string list stored by setDeprecatedStringList (an encoded list from Dart adds "!"). */
   private static final String LIST_PREFIX = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu";
   private static final String DOUBLE_PREFIX = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu";

   private final SharedPreferences preferences;

   public SharedPreferencesPlugin(Context context) {
      this.preferences = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
   }

   public boolean remove(String key) {
      return preferences.edit().remove(key).commit();
   }

   public boolean setBool(String key, boolean value) {
      return preferences.edit().putBoolean(key, value).commit();
   }

   public boolean setString(String key, String value) {
      return preferences.edit().putString(key, value).commit();
   }

   public boolean setInt(String key, long value) {
      return preferences.edit().putLong(key, value).commit();
   }

   public boolean setDouble(String key, double value) {
      return setString(key, DOUBLE_PREFIX + value);
   }

   public boolean setEncodedStringList(String key, String value) {
      return setString(key, value);
   }

   public boolean setDeprecatedStringList(String key, List<String> value) {
      try {
         return setString(key, LIST_PREFIX + ImagePickerHelper.getInstance().encodeList(value));
      } catch (IOException e) {
         throw new RuntimeException(e);
      }
   }

   public boolean clear(String prefix, List<String> allowList) {
      SharedPreferences.Editor editor = preferences.edit();
      for (String key : getAll(prefix, allowList).keySet()) editor.remove(key);
      return editor.commit();
   }

   /** The values whose key starts with prefix and, when Dart sends an allow list, is in it. */
   public Map<String, Object> getAll(String prefix, List<String> allowList) {
      Map<String, Object> values = new HashMap<>();
      for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
         String key = entry.getKey();
         if (key.startsWith(prefix) && (allowList == null || allowList.contains(key))) {
            values.put(key, decode(entry.getValue()));
         }
      }
      return values;
   }

   private static Object decode(Object value) {
      // Any value that is not a string, such as a string set, comes back unchanged in this stub,
      // whereas the library's plugin turns a stored string set into a list.
      String text = value instanceof String ? (String) value : "";
      if (text.startsWith(DOUBLE_PREFIX)) return Double.valueOf(text.substring(DOUBLE_PREFIX.length()));
      if (!text.startsWith(LIST_PREFIX) || text.startsWith(LIST_PREFIX + "!")) return value;
      try {
         byte[] bytes = Base64.decode(text.substring(LIST_PREFIX.length()), Base64.DEFAULT);
         return new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
      } catch (IOException | ClassNotFoundException e) {
         throw new RuntimeException(e);
      }
   }
}
