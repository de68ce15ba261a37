// Stand-in for Flutter's accessibility message handler (io.flutter.view): holds the bridge that accessibility messages are passed to.
package io.flutter.view;

public class OooO00o_2 {
   /** The accessibility bridge (OooOo00_2). */
   public Object OooO00o_3;

   public OooO00o_2(Object bridge) {
      this.OooO00o_3 = bridge;
   }
}
