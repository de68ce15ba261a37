// Stand-in for the fragment library's animation-complete callback (androidx.fragment.app): only the members this app calls.
package androidx.fragment.app;

public interface o00O000o_2 {
    void OooO0OO(OooO_2 animation);
}
