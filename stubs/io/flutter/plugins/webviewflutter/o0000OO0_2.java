// Stand-in for webview_flutter_android's WebViewClientCompat implementation (io.flutter.plugins.webviewflutter): holds the API its events go to.
package io.flutter.plugins.webviewflutter;

public class o0000OO0_2 {
   public final PigeonProxyApi OooO0O0;

   public o0000OO0_2(PigeonProxyApi api) {
      this.OooO0O0 = api;
   }
}
