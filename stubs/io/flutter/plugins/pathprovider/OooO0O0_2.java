// Stand-in for the path_provider_android Pigeon codec (io.flutter.plugins.pathprovider): the standard message codec.
package io.flutter.plugins.pathprovider;

import app.messaging.StandardMessageCodec;

public class OooO0O0_2 extends StandardMessageCodec {
   public static final OooO0O0_2 OooO0Oo = new OooO0O0_2();
}
