// Stand-in for Flutter's accessibility message handler (io.flutter.view): holds the bridge that accessibility messages are passed to.
package io.flutter.view;

public class AccessibilityMessageHandler {
   /** The accessibility bridge (AccessibilityBridge). */
   public Object bridge;

   public AccessibilityMessageHandler(Object bridge) {
      this.bridge = bridge;
   }
}
