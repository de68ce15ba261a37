// Stand-in for the image_picker_android Pigeon codec (io.flutter.plugins.imagepicker): the standard message codec.
package io.flutter.plugins.imagepicker;

import app.messaging.StandardMessageCodec;

public class o00Oo0 extends StandardMessageCodec {
   public static final o00Oo0 OooO0Oo = new o00Oo0();
}
