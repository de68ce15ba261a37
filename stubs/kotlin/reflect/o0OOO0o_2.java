// Stand-in for an obfuscated kotlin-stdlib base class (kotlin.reflect): only the member this app calls.
package kotlin.reflect;

public abstract class o0OOO0o_2 {
   /** Returns the text itself, refusing null. */
   public static String Ooooooo(String text) {
      if (text == null) {
         throw new NullPointerException("text");
      }
      return text;
   }
}
