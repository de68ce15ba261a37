// Stand-in for androidx.activity.result.ActivityResultLauncher: only the members this app calls.
package androidx.activity.result;

/**
 * launch(input) starts it with the given input; the result comes back to the callback the launcher was
 * registered with. unregister() unregisters it, after which launching does nothing.
 */
public abstract class ActivityResultLauncher {
    public boolean registered = true;

    public final void launch(Object input) {
        if (registered) {
            onLaunch(input);
        }
    }

    public void unregister() {
        registered = false;
    }

    protected abstract void onLaunch(Object input);
}
