// Stand-in for Flutter's BasicMessageChannel (io.flutter.plugin.common): messages are encoded with the channel's codec and go through the messenger.
package io.flutter.plugin.common;

import app.channel.MessageHandler;
import app.flags.TaskQueue;
import app.messaging.StandardMessageCodec;

import io.flutter.embedding.engine.systemchannels.OooOo00_2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

public class BasicMessageChannel {
   public final BinaryMessenger messenger;
   public final String name;
   public final StandardMessageCodec codec;
   public final TaskQueue taskQueue;

   public BasicMessageChannel(BinaryMessenger messenger, String name, StandardMessageCodec codec, TaskQueue taskQueue) {
      this.messenger = messenger;
      this.name = name;
      this.codec = codec;
      this.taskQueue = taskQueue;
   }

   /** The handler gets decoded messages and its reply is encoded back. */
   public void setMessageHandler(final MessageHandler handler) {
      messenger.setMessageHandler(name, handler == null ? null : (message, binaryReply) -> {
         handler.onMessage(codec.decodeMessage((ByteBuffer) message), new OooOo00_2(0, false) {
            @Override
            public void reply(Object value) {
               binaryReply.reply(codec.encodeMessage(value));
            }
         });
      }, taskQueue);
   }

   /** Sends message; the decoded answer goes to callback when there is one. */
   public void send(Object message, final OooOo00_2 callback) {
      messenger.send(name, codec.encodeMessage(message), callback == null ? null : new OooOo00_2(0, false) {
         @Override
         public void reply(Object value) {
            callback.reply(codec.decodeMessage((ByteBuffer) value));
         }
      });
   }

   /** Pigeon's wrapError: [code, message, details]. */
   public static ArrayList<Object> wrapError(Throwable error) {
      return new ArrayList<>(Arrays.asList(
         error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause()));
   }

   /** A result whose success is sent as [value] and whose error as [code, message, details]. */
   public static Result replyResult(final OooOo00_2 reply) {
      return new Result() {
         @Override
         public void success(Object value) {
            reply.reply(new ArrayList<>(Arrays.asList(value)));
         }

         @Override
         public void error(String code, String message, Object details) {
            reply.reply(new ArrayList<>(Arrays.asList(code, message, details)));
         }

         @Override
         public void notImplemented() {
            reply.reply(null);
         }
      };
   }
}
