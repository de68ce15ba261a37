// Stand-in for webview_flutter_android's WebViewClient implementation (io.flutter.plugins.webviewflutter): holds the API its events go to.
package io.flutter.plugins.webviewflutter;

public class o000O000_2 {
   public final PigeonProxyApi OooO00o;

   public o000O000_2(PigeonProxyApi api) {
      this.OooO00o = api;
   }
}
