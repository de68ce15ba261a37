// Stand-in for FragmentManager's menu provider (androidx.fragment.app): only the members this app uses.
package androidx.fragment.app;

public class FragmentMenuProvider {
    public final FragmentManager fragmentManager;

    public FragmentMenuProvider(FragmentManager manager) {
        this.fragmentManager = manager;
    }
}
