// Stand-in for a Flutter engine holder class (io.flutter.embedding.engine.systemchannels): only the member this app reads.
package io.flutter.embedding.engine.systemchannels;

public class ValueHolder {
   public Object value;

   public ValueHolder(Object value) {
      this.value = value;
   }
}
