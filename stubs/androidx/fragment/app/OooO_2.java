// Stand-in for the fragment library's running fragment animation (androidx.fragment.app): only the members this app calls.
package androidx.fragment.app;

public class OooO_2 {
    /** Holds the callback told when the animation ends. */
    public final Holder OooO0OO;

    public OooO_2(Object completeCallback) {
        this.OooO0OO = new Holder(completeCallback);
    }

    public static final class Holder {
        public final Object OooO00o;

        public Holder(Object callback) {
            this.OooO00o = callback;
        }
    }
}
