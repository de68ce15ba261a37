// Stand-in for the shared_preferences_android Pigeon codec (io.flutter.plugins.sharedpreferences): the standard message codec.
package io.flutter.plugins.sharedpreferences;

import app.messaging.StandardMessageCodec;

public class PigeonCodec extends StandardMessageCodec {
   public static final PigeonCodec INSTANCE = new PigeonCodec();
}
