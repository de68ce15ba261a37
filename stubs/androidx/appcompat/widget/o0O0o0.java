// Stand-in for a shared value holder (androidx.appcompat.widget): used both as a Glide engine config
// (executors, listeners, pool in OooO00o..OooO0oO) and as a Flutter activity binding
// (OooO00o = activity, OooO0OO and OooO0Oo = listener sets).
package androidx.appcompat.widget;

import java.util.HashSet;

public class o0O0o0 {
    public Object OooO00o;
    public Object OooO0O0;
    public Object OooO0OO;
    public Object OooO0Oo;
    public Object OooO0o0;
    public Object OooO0o;
    public Object OooO0oO;

    public o0O0o0() {
    }

    /** Activity binding: the activity plus empty listener sets. */
    public o0O0o0(Object activity) {
        this.OooO00o = activity;
        this.OooO0OO = new HashSet<Object>();
        this.OooO0Oo = new HashSet<Object>();
    }

    /** Adds a permission-result listener to the binding (set OooO0Oo). */
    @SuppressWarnings("unchecked")
    public void addRequestPermissionsResultListener(Object listener) {
        ((HashSet<Object>) OooO0Oo).add(listener);
    }
}
