// Stand-in for a Pigeon message handler of image_picker_android (io.flutter.plugins.imagepicker): index selects the ImagePickerApi call.
package io.flutter.plugins.imagepicker;

import app.channel.MessageHandler;

import io.flutter.embedding.engine.systemchannels.OooOo00_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.flutter.plugin.common.BasicMessageChannel;

public final class ImagePickerMessageHandler implements MessageHandler {
   public final ImagePickerApi api;
   public final int index;

   public ImagePickerMessageHandler(ImagePickerApi api, int index) {
      this.api = api;
      this.index = index;
   }

   @Override
   public void onMessage(Object message, OooOo00_2 reply) {
      List<?> args = (List<?>) message;
      try {
         switch (index) {
            case 0:
               api.pickImages(args.get(0), args.get(1), args.get(2), BasicMessageChannel.replyResult(reply));
               break;
            case 1:
               api.pickVideos(args.get(0), args.get(1), args.get(2), BasicMessageChannel.replyResult(reply));
               break;
            case 2:
               api.pickMedia(args.get(0), args.get(1), BasicMessageChannel.replyResult(reply));
               break;
            // Any index above 2 calls retrieveLostResults, while generated Pigeon code gives each
            // channel its own handler instead of an index.
            default:
               reply.reply(new ArrayList<>(Arrays.asList(api.retrieveLostResults())));
               break;
         }
      } catch (Throwable error) {
         reply.reply(BasicMessageChannel.wrapError(error));
      }
   }
}
