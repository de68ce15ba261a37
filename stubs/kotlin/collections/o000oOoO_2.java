// Stand-in for Kotlin's collection builders (kotlin.collections): only the members this app calls.
package kotlin.collections;

import java.util.Arrays;
import java.util.List;

public final class o000oOoO_2 {
    private o000oOoO_2() {
    }

    /** A list of the elements in order (listOf). */
    public static List<Object> OoooOo0(Object... elements) {
        return Arrays.asList(elements);
    }
}
