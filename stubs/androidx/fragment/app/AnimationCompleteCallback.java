// Stand-in for the fragment library's animation-complete callback (androidx.fragment.app): only the members this app calls.
package androidx.fragment.app;

public interface AnimationCompleteCallback {
    void onAnimationComplete(FragmentAnimation animation);
}
