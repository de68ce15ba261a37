// Stand-in for Flutter's AccessibilityBridge (io.flutter.view): only the members this app calls, built on the Android accessibility API.
package io.flutter.view;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public class AccessibilityBridge {
   /** The root view that events are sent from. */
   public final View rootAccessibilityView;

   public AccessibilityBridge(View rootAccessibilityView) {
      this.rootAccessibilityView = rootAccessibilityView;
   }

   /** An event of eventType sourced at the virtual node virtualViewId. */
   public AccessibilityEvent obtainAccessibilityEvent(int virtualViewId, int eventType) {
      AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
      event.setPackageName(rootAccessibilityView.getContext().getPackageName());
      event.setSource(rootAccessibilityView, virtualViewId);
      return event;
   }

   /** Hands the event to the root view's parent, when attached. */
   public void sendAccessibilityEvent(AccessibilityEvent event) {
      if (rootAccessibilityView.getParent() != null) {
         rootAccessibilityView.getParent().requestSendAccessibilityEvent(rootAccessibilityView, event);
      }
   }

   public void sendAccessibilityEvent(int virtualViewId, int eventType) {
      sendAccessibilityEvent(obtainAccessibilityEvent(virtualViewId, eventType));
   }
}
