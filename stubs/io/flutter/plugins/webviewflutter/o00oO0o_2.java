// Stand-in for webview_flutter_android's JavaScriptChannel (io.flutter.plugins.webviewflutter): holds the API that posts its messages.
package io.flutter.plugins.webviewflutter;

public class o00oO0o_2 {
   public final PigeonProxyApi OooO0O0;

   public o00oO0o_2(PigeonProxyApi api) {
      this.OooO0O0 = api;
   }
}
