// Stand-in for androidx.core's Consumer (androidx.core.util): only the members this app calls.
package androidx.core.util;

public interface Consumer<T> {
    void accept(T t);
}
