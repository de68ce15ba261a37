// Stand-in for a webview_flutter_android Pigeon proxy API (io.flutter.plugins.webviewflutter): sends the native side's calls to Dart.
package io.flutter.plugins.webviewflutter;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.bridge.PigeonChannels;
import app.functions.Function1;

import io.flutter.embedding.engine.systemchannels.OooOo00_2;

import java.util.Arrays;
import java.util.List;

import io.flutter.plugin.common.BasicMessageChannel;

public class PigeonProxyApi {
   public final PigeonProxyApiRegistrar pigeonRegistrar;

   public PigeonProxyApi(PigeonProxyApiRegistrar registrar) {
      this.pigeonRegistrar = registrar;
   }

   /**
    * Tells Dart that webView asks to load request. callback gets a successful
    * Result, or a failed one when Dart answers an error or nothing.
    */
   public void requestLoading(Object client, WebView webView, WebResourceRequest request, final Function1 callback) {
      final String channelName = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading";
      new BasicMessageChannel(pigeonRegistrar.binaryMessenger, channelName, pigeonRegistrar.getCodec(), null)
         .send(Arrays.asList(client, webView, request), new OooOo00_2(0, false) {
            @Override
            public void reply(Object reply) {
               if (!(reply instanceof List)) {
                  PigeonChannels.invokeFailure(new AndroidWebKitError(
                     "channel-error", "Unable to establish connection on channel: '" + channelName + "'.", ""), callback);
                  return;
               }
               List<?> list = (List<?>) reply;
               if (list.size() > 1) {
                  PigeonChannels.invokeFailure(new AndroidWebKitError(
                     (String) list.get(0), (String) list.get(1), list.get(2)), callback);
               } else {
                  PigeonChannels.invokeSuccess(kotlin.Unit.INSTANCE, callback);
               }
            }
         });
   }
}
