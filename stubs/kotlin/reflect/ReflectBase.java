// Stand-in for a kotlin-stdlib base class (kotlin.reflect) that app.compat's ReflectBase classes extend: only the member this app calls.
package kotlin.reflect;

public abstract class ReflectBase {
   /** Returns the text itself, refusing null. */
   public static String checkNotNull(String text) {
      if (text == null) {
         throw new NullPointerException("text");
      }
      return text;
   }
}
