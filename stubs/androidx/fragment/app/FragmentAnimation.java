// Stand-in for the fragment library's running fragment animation (androidx.fragment.app): only the members this app calls.
package androidx.fragment.app;

public class FragmentAnimation {
    /** Holds the callback told when the animation ends. */
    public final Holder completion;

    public FragmentAnimation(Object completeCallback) {
        this.completion = new Holder(completeCallback);
    }

    public static final class Holder {
        public final Object callback;

        public Holder(Object callback) {
            this.callback = callback;
        }
    }
}
