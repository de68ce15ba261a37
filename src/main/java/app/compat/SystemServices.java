/*
 * Static helpers that look up system services, start an Android Keystore key spec and check two
 * runtime permissions by name, passing each argument straight to the platform.
 */
package app.compat;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.view.WindowManager;

public abstract class SystemServices {

  public static Object getWindowManager(Context c){
     // Returned as Object, so callers must cast it to WindowManager; it is null if the service is
     // unavailable.
     return c.getSystemService(WindowManager.class);
  }

  public static KeyGenParameterSpec.Builder newKeyGenBuilder(String alias) {
     // Keys generated from this spec may be used both to encrypt and to decrypt.
     return new KeyGenParameterSpec.Builder(
      alias,
      KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT
     );
  }

  public static KeyGenParameterSpec.Builder disableUserAuthentication(KeyGenParameterSpec.Builder spec){
     // Returns the same builder, so the call can be chained.
     return spec.setUserAuthenticationRequired(false);
  }

  public static Object getLocationManager(Context c){
     return c.getSystemService(LocationManager.class);
  }

  public static Object getActivityWindowManager(Activity a){
     return a.getSystemService(WindowManager.class);
  }

  public static int checkNotificationPermission(Context c2){
      String perm = "android.permission.POST_NOTIFICATIONS";
      // The result is PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
      return c2.checkSelfPermission(perm);
  }

  public static int checkMediaLocationPermission(Context c2){
      String perm = "android.permission.ACCESS_MEDIA_LOCATION";
       return c2.checkSelfPermission(perm);
   }

   public static void noOp(){
    }
}
