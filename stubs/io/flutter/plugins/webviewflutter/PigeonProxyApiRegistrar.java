// Stand-in for webview_flutter_android's Pigeon proxy API registrar (io.flutter.plugins.webviewflutter): the messenger and
// a codec that sends native objects as instance identifiers.
package io.flutter.plugins.webviewflutter;

import app.messaging.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.util.IdentityHashMap;

import io.flutter.plugin.common.BinaryMessenger;

public class PigeonProxyApiRegistrar {
   private static final byte INSTANCE_TYPE = (byte) 128;

   /** The binary messenger. */
   public final BinaryMessenger binaryMessenger;

   private final IdentityHashMap<Object, Long> identifiers = new IdentityHashMap<>();

   private final StandardMessageCodec codec = new StandardMessageCodec() {
      @Override
      protected void writeCustom(ByteArrayOutputStream out, Object value) {
         out.write(INSTANCE_TYPE);
         writeValue(out, identifierOf(value));
      }
   };

   public PigeonProxyApiRegistrar(BinaryMessenger messenger) {
      this.binaryMessenger = messenger;
   }

   /** The codec of every proxy API channel. */
   public StandardMessageCodec getCodec() {
      return codec;
   }

   /** The identifier of instance, adding it on first use. */
   public long identifierOf(Object instance) {
      synchronized (identifiers) {
         Long identifier = identifiers.get(instance);
         if (identifier == null) {
            identifier = (long) identifiers.size();
            identifiers.put(instance, identifier);
         }
         return identifier;
      }
   }
}
