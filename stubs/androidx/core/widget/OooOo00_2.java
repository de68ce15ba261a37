// Stand-in for a NestedScrollView listener interface (androidx.core.widget): only the members this app calls.
package androidx.core.widget;

/** Told about a change of the given scroll view. */
public interface OooOo00_2 {
    void OooOOOo(NestedScrollView view);
}
