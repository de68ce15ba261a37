/*
 * Static helpers that forward to window-inset and system-bar appearance APIs. They clear a view's
 * insets animation callback, toggle light status and navigation bar appearance, read an SDK
 * extension level, and set insets on a builder.
 */
package app.platform;

import android.graphics.Insets;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public abstract class WindowInsetsApi {
  public static void clearInsetsAnimationCallback(View view) {
    view.setWindowInsetsAnimationCallback(null);
  }

  public static void disableAppearanceFlag8(WindowInsetsController controller) {
    // setSystemBarsAppearance changes only the bits in its mask, the second argument, so a value
    // of 0 clears the light-status-bar bit and leaves other bits as they were.
    controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
  }

  public static void disableAppearanceFlag16(WindowInsetsController controller) {
    controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
  }

  public static void enableAppearanceFlag8(WindowInsetsController controller) {
    // Passing the flag as both value and mask sets just that bit.
    controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
  }

  public static void enableAppearanceFlag16(WindowInsetsController controller) {
    controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
  }

  public static int getSdkExtensionVersion() {
    // Returns the extension version for the R SDK, which counts extension updates rather than the
    // device's API level.
    return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
  }

  public static void setInsetsOnBuilder(WindowInsets.Builder builder, int typeMask, Insets insets) {
    builder.setInsets(typeMask, insets);
  }
}
