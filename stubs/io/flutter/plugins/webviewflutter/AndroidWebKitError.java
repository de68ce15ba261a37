// Stand-in for webview_flutter_android's AndroidWebKitError (io.flutter.plugins.webviewflutter): the error a failed Dart call completes with.
package io.flutter.plugins.webviewflutter;

public class AndroidWebKitError extends Throwable {
   public AndroidWebKitError(String code, String message, Object details) {
      super(message);
   }
}
