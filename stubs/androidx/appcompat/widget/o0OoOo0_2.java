// Stand-in for AppCompat's ActionMenuView item-click listener type (androidx.appcompat.widget): only the members this app calls.
package androidx.appcompat.widget;

public interface o0OoOo0_2 {
}
