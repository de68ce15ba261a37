// Stand-in for Flutter's BinaryMessenger (io.flutter.plugin.common): delivers each message, in this process, to the handler set for its channel.
package io.flutter.plugin.common;

import app.channel.MessageHandler;
import app.flags.TaskQueue;

import io.flutter.embedding.engine.systemchannels.OooOo00_2;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class BinaryMessenger {
   public final HashMap<String, MessageHandler> handlers = new HashMap<>();

   /** Handlers run in the sender's thread, so the queue is only a token. */
   public TaskQueue makeBackgroundTaskQueue() {
      return new TaskQueue();
   }

   public void setMessageHandler(String channel, MessageHandler handler, TaskQueue taskQueue) {
      synchronized (handlers) {
         if (handler == null) {
            handlers.remove(channel);
         } else {
            handlers.put(channel, handler);
         }
      }
   }

   /**
    * Hands the message to the channel's handler; its answer goes to callback. A channel with no
    * handler answers null at once.
    */
   public void send(String channel, ByteBuffer message, OooOo00_2 callback) {
      MessageHandler handler;
      synchronized (handlers) {
         handler = handlers.get(channel);
      }
      OooOo00_2 reply = callback != null ? callback : new OooOo00_2(0, false);
      if (handler == null) {
         reply.reply(null);
         return;
      }
      handler.onMessage(message, reply);
   }
}
