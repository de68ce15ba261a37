// Stand-in for the activity-result launcher (androidx.fragment.app): only the members this app calls.
package androidx.fragment.app;

/**
 * OooO00o launches with the given input; the result comes back to the callback the launcher was
 * registered with. OooO0O0 unregisters it, after which launching does nothing.
 */
public abstract class oo000o {
    public boolean registered = true;

    public final void OooO00o(Object input) {
        if (registered) {
            launch(input);
        }
    }

    public void OooO0O0() {
        registered = false;
    }

    protected abstract void launch(Object input);
}
