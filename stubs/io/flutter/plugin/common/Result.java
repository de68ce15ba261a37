// Stand-in for Flutter's MethodChannel.Result (io.flutter.plugin.common): how a method call is answered.
package io.flutter.plugin.common;

public interface Result {
   void success(Object result);

   void error(String errorCode, String errorMessage, Object errorDetails);

   void notImplemented();
}
