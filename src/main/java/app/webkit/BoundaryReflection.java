package app.webkit;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Turns an invocation handler handed over by the WebView provider into an object of a boundary
 * interface.
 */
public final class BoundaryReflection {
   private BoundaryReflection() {
   }

   /** A null handler gives null; otherwise a proxy of [type] whose calls go to the handler. */
   public static <T> T castTo(Class<T> type, InvocationHandler handler) {
      if (handler == null) {
         return null;
      }
      return type.cast(Proxy.newProxyInstance(BoundaryReflection.class.getClassLoader(), new Class<?>[] {type}, handler));
   }
}
