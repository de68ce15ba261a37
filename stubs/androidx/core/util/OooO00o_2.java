// Stand-in for androidx.core's value consumer used by window-layout listeners (androidx.core.util): only the members this app calls.
package androidx.core.util;

public interface OooO00o_2 {
    void accept(Object value);
}
