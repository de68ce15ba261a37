// Stand-in for the path_provider_android Pigeon codec (io.flutter.plugins.pathprovider): the standard message codec.
package io.flutter.plugins.pathprovider;

import app.messaging.StandardMessageCodec;

public class PigeonCodec extends StandardMessageCodec {
   public static final PigeonCodec INSTANCE = new PigeonCodec();
}
