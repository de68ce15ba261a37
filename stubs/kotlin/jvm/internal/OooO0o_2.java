// Stand-in for kotlin.jvm.internal.ClassReference (kotlin-stdlib): a Kotlin class reference over a Java class.
package kotlin.jvm.internal;

public final class OooO0o_2 {
   public final Class<?> OooO00o;

   public OooO0o_2(Class<?> jClass) {
      this.OooO00o = jClass;
   }
}
