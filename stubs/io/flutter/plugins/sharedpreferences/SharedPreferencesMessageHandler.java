// Stand-in for a Pigeon message handler of shared_preferences_android (io.flutter.plugins.sharedpreferences): index selects the SharedPreferencesApi call.
package io.flutter.plugins.sharedpreferences;

import app.channel.MessageHandler;

import io.flutter.embedding.engine.systemchannels.OooOo00_2;

import java.util.ArrayList;
import java.util.List;

import io.flutter.plugin.common.BasicMessageChannel;

public final class SharedPreferencesMessageHandler implements MessageHandler {
   public final SharedPreferencesApi api;
   public final int index;

   public SharedPreferencesMessageHandler(SharedPreferencesApi api, int index) {
      this.api = api;
      this.index = index;
   }

   @Override
   public void onMessage(Object message, OooOo00_2 reply) {
      List<Object> args = (List<Object>) message;
      ArrayList<Object> wrapped = new ArrayList<>();
      try {
         switch (index) {
            case 0:
               wrapped.add(api.remove((String) args.get(0)));
               break;
            case 1:
               wrapped.add(api.setBool((String) args.get(0), (Boolean) args.get(1)));
               break;
            case 2:
               wrapped.add(api.setString((String) args.get(0), (String) args.get(1)));
               break;
            case 3:
               wrapped.add(api.setInt((String) args.get(0), ((Number) args.get(1)).longValue()));
               break;
            case 4:
               wrapped.add(api.setDouble((String) args.get(0), ((Number) args.get(1)).doubleValue()));
               break;
            case 5:
               wrapped.add(api.setEncodedStringList((String) args.get(0), (String) args.get(1)));
               break;
            case 6:
               wrapped.add(api.setDeprecatedStringList((String) args.get(0), (List<String>) args.get(1)));
               break;
            case 7:
               wrapped.add(api.clear((String) args.get(0), (List<String>) args.get(1)));
               break;
            default:
               wrapped.add(api.getAll((String) args.get(0), (List<String>) args.get(1)));
               break;
         }
      } catch (Throwable error) {
         wrapped = BasicMessageChannel.wrapError(error);
      }
      reply.reply(wrapped);
   }
}
