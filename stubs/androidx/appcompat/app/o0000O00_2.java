// Stand-in for AppCompat's toolbar menu-item click forwarder (androidx.appcompat.app): only the members this app calls.
package androidx.appcompat.app;

public class o0000O00_2 {
    /** The action bar whose window callback gets the clicks. */
    public final o0000oo_2 OooO00o;

    public o0000O00_2(o0000oo_2 actionBar) {
        this.OooO00o = actionBar;
    }
}
