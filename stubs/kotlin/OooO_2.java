// Stand-in for kotlin.ResultKt (kotlin-stdlib): builds the unboxed value of a failed Result.
package kotlin;

public final class OooO_2 {
   private OooO_2() {
   }

   /** createFailure */
   public static Object OooO00o(Throwable exception) {
      return ResultKt.createFailure(exception);
   }
}
