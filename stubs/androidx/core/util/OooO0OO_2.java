// Stand-in for androidx.core's simple object pool (androidx.core.util): only the members this app calls.
package androidx.core.util;

public final class OooO0OO_2 {
    public final Object[] OooO00o;

    public OooO0OO_2(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.OooO00o = new Object[maxPoolSize];
    }
}
