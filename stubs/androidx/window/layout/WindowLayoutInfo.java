// Stand-in for WindowManager's WindowLayoutInfo (androidx.window.layout): only the members this app calls.
package androidx.window.layout;

public final class WindowLayoutInfo {
}
