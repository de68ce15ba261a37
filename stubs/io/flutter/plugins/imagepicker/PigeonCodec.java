// Stand-in for the image_picker_android Pigeon codec (io.flutter.plugins.imagepicker): the standard message codec, plus Pigeon class values (type byte 128 and up, then the class's fields as a list).
package io.flutter.plugins.imagepicker;

import app.messaging.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class PigeonCodec extends StandardMessageCodec {
   public static final PigeonCodec INSTANCE = new PigeonCodec();

   /** A Pigeon class value to send: its type byte and its fields in order. */
   public static final class Value {
      public final int type;
      public final List<?> fields;

      public Value(int type, List<?> fields) {
         this.type = type;
         this.fields = fields;
      }
   }

   /** A class value is read as the list of its fields. */
   @Override
   protected Object readValueOfType(byte type, ByteBuffer buffer) {
      return (type & 0xff) >= 128 ? readValue(buffer) : super.readValueOfType(type, buffer);
   }

   @Override
   protected void writeCustom(ByteArrayOutputStream out, Object value) {
      if (value instanceof Value) {
         out.write(((Value) value).type);
         writeValue(out, ((Value) value).fields);
      } else {
         super.writeCustom(out, value);
      }
   }
}
