// Stand-in for webview_flutter_android's JavaScriptChannel (io.flutter.plugins.webviewflutter): a named channel and the API that posts its messages.
package io.flutter.plugins.webviewflutter;

public class o00oO0o_2 {
   public final String channelName;
   public final PigeonProxyApi OooO0O0;

   public o00oO0o_2(String channelName, PigeonProxyApi api) {
      this.channelName = channelName;
      this.OooO0O0 = api;
   }
}
