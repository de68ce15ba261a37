// Stand-in for Flutter's AccessibilityBridge (io.flutter.view): only the members this app calls, built on the Android accessibility API.
package io.flutter.view;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public class OooOo00_2 {
   /** The root view that events are sent from. */
   public final View OooO00o;

   public OooOo00_2(View rootAccessibilityView) {
      this.OooO00o = rootAccessibilityView;
   }

   /** obtainAccessibilityEvent: an event of eventType sourced at the virtual node virtualViewId. */
   public AccessibilityEvent OooO0Oo(int virtualViewId, int eventType) {
      AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
      event.setPackageName(OooO00o.getContext().getPackageName());
      event.setSource(OooO00o, virtualViewId);
      return event;
   }

   /** sendAccessibilityEvent: hands the event to the root view's parent, when attached. */
   public void OooO0oo(AccessibilityEvent event) {
      if (OooO00o.getParent() != null) {
         OooO00o.getParent().requestSendAccessibilityEvent(OooO00o, event);
      }
   }

   /** sendAccessibilityEvent(virtualViewId, eventType). */
   public void OooO0oO(int virtualViewId, int eventType) {
      OooO0oo(OooO0Oo(virtualViewId, eventType));
   }
}
