// Stand-in for an obfuscated kotlin-stdlib base class (kotlin.reflect): only the member this app calls.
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
