// Stand-in for FragmentManager's menu provider (androidx.fragment.app): only the members this app uses.
package androidx.fragment.app;

public class o0000O_2 {
    public final FragmentManager OooO00o;

    public o0000O_2(FragmentManager manager) {
        this.OooO00o = manager;
    }
}
