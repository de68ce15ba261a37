// Stand-in for webview_flutter_android's AndroidWebKitError (io.flutter.plugins.webviewflutter): an error with a code and details for the Dart side.
package io.flutter.plugins.webviewflutter;

public class AndroidWebKitError extends Throwable {
   public final String code;
   public final Object details;

   public AndroidWebKitError(String code, String message, Object details) {
      super(message);
      this.code = code;
      this.details = details;
   }
}
