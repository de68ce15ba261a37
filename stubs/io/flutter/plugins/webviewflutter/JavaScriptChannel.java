// Stand-in for webview_flutter_android's JavaScriptChannel (io.flutter.plugins.webviewflutter): holds the API that posts its messages.
package io.flutter.plugins.webviewflutter;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import app.dispatch.DispatchRunnable;

public class JavaScriptChannel {
   public final PigeonProxyApi api;

   public JavaScriptChannel(PigeonProxyApi api) {
      this.api = api;
   }

   /** Called by the page's JavaScript; the message goes on to Dart on the main thread. */
   @JavascriptInterface
   public void postMessage(String message) {
      new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 7, message));
   }
}
