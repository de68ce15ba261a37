// Stand-in for androidx.window's ConsumerAdapter subscription (androidx.window.core): the remove
// method, component and listener that unregister the listener again.
package androidx.window.core;

import java.lang.reflect.Method;

public class OooO_2 {
    public final Method OooO00o;
    public final Object OooO0O0;
    public final Object OooO0OO;

    public OooO_2(Method removeMethod, Object component, Object listener) {
        this.OooO00o = removeMethod;
        this.OooO0O0 = component;
        this.OooO0OO = listener;
    }
}
