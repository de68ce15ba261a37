// Stand-in for androidx.window's ConsumerAdapter subscription (androidx.window.core): the remove
// method, component and listener that unregister the listener again.
package androidx.window.core;

import java.lang.reflect.Method;

public class Subscription {
    public final Method removeMethod;
    public final Object component;
    public final Object listener;

    public Subscription(Method removeMethod, Object component, Object listener) {
        this.removeMethod = removeMethod;
        this.component = component;
        this.listener = listener;
    }
}
