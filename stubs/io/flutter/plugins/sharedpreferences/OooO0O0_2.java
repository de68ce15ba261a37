// Stand-in for the shared_preferences_android Pigeon codec (io.flutter.plugins.sharedpreferences): the standard message codec.
package io.flutter.plugins.sharedpreferences;

import app.messaging.StandardMessageCodec;

public class OooO0O0_2 extends StandardMessageCodec {
   public static final OooO0O0_2 OooO0Oo = new OooO0O0_2();
}
