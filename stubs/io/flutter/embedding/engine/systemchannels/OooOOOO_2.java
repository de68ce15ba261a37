// Stand-in for Flutter's MethodChannel.Result (io.flutter.plugin.common): how a method call is answered.
package io.flutter.embedding.engine.systemchannels;

public interface OooOOOO_2 {
   /** success */
   void OooO0OO(Object result);

   /** error */
   void OooO0O0(String errorCode, String errorMessage, Object errorDetails);

   /** notImplemented */
   void OooO00o();
}
