// Stand-in for webview_flutter_android's WebViewClientCompat implementation (io.flutter.plugins.webviewflutter): holds the API its events go to.
package io.flutter.plugins.webviewflutter;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.compress.ActionRunnable;

public class WebViewClientCompatImpl extends WebViewClient {
   public final PigeonProxyApi api;

   public WebViewClientCompatImpl(PigeonProxyApi api) {
      this.api = api;
   }

   /** Tells Dart of the load request on the main thread and lets the WebView load it. */
   @Override
   public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      new Handler(Looper.getMainLooper()).post(new ActionRunnable(this, view, request, 3));
      return false;
   }
}
