// Stand-in for kotlin.Unit (kotlin-stdlib): the single value of functions that return nothing.
package kotlin;

public final class o000oOoO_2 {
   public static final o000oOoO_2 OooO00o = new o000oOoO_2();

   private o000oOoO_2() {
   }
}
