// Stand-in for a webview_flutter_android Pigeon completion callback (io.flutter.plugins.webviewflutter): ignores the Result it is called with.
package io.flutter.plugins.webviewflutter;

import app.functions.Function1;

public final class EmptyCallback implements Function1 {
   public EmptyCallback(int kind) {
   }

   @Override
   public Object invoke(Object result) {
      return kotlin.Unit.INSTANCE;
   }
}
