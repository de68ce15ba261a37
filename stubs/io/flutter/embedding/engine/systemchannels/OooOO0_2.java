// Stand-in for a Flutter engine holder class (io.flutter.embedding.engine.systemchannels): only the member this app reads.
package io.flutter.embedding.engine.systemchannels;

public class OooOO0_2 {
   public Object OooO0O0;

   public OooOO0_2(Object value) {
      this.OooO0O0 = value;
   }
}
