// Stand-in for androidx.window's ConsumerAdapter handler (androidx.window.core): forwards a proxied
// Consumer's accept calls to a callback.
package androidx.window.core;

import app.window.LayoutInfoCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ConsumerHandler implements InvocationHandler {
    /** Class of the values the consumer receives. */
    public final kotlin.jvm.internal.ClassReference valueType;
    public final LayoutInfoCallback callback;

    public ConsumerHandler(kotlin.jvm.internal.ClassReference valueType, LayoutInfoCallback callback) {
        this.valueType = valueType;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        int count = args == null ? 0 : args.length;
        if (name.equals("accept") && count == 1) {
            // The value must be of the consumer's declared class, or the cast throws.
            callback.accept(valueType.getJClass().cast(args[0]));
            return null;
        }
        if (name.equals("equals") && count == 1) {
            return proxy == args[0];
        }
        if (name.equals("hashCode") && count == 0) {
            return callback.hashCode();
        }
        if (name.equals("toString") && count == 0) {
            return callback.toString();
        }
        throw new UnsupportedOperationException("Unexpected method call object:" + proxy + ", method: " + method + ", args: " + count);
    }
}
