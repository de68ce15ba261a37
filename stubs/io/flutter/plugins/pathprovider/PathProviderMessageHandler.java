// Stand-in for a Pigeon message handler of path_provider_android (io.flutter.plugins.pathprovider): index selects the PathProviderApi call.
package io.flutter.plugins.pathprovider;

import app.channel.MessageHandler;

import io.flutter.embedding.engine.systemchannels.OooOo00_2;

import java.util.ArrayList;
import java.util.List;

import io.flutter.plugin.common.BasicMessageChannel;

public final class PathProviderMessageHandler implements MessageHandler {
   public final PathProviderApi api;
   public final int index;

   public PathProviderMessageHandler(PathProviderApi api, int index) {
      this.api = api;
      this.index = index;
   }

   @Override
   public void onMessage(Object message, OooOo00_2 reply) {
      ArrayList<Object> wrapped = new ArrayList<>();
      try {
         switch (index) {
            case 0:
               wrapped.add(api.getTemporaryPath());
               break;
            case 1:
               wrapped.add(api.getApplicationSupportPath());
               break;
            case 2:
               wrapped.add(api.getApplicationDocumentsPath());
               break;
            case 3:
               wrapped.add(api.getApplicationCachePath());
               break;
            case 4:
               wrapped.add(api.getExternalStoragePath());
               break;
            case 5:
               wrapped.add(api.getExternalCachePaths());
               break;
            // Any index above 5 calls getExternalStoragePaths, while generated Pigeon code gives
            // each channel its own handler instead of an index.
            default:
               wrapped.add(api.getExternalStoragePaths(((List<?>) message).get(0)));
               break;
         }
      } catch (Throwable error) {
         wrapped = BasicMessageChannel.wrapError(error);
      }
      reply.reply(wrapped);
   }
}
