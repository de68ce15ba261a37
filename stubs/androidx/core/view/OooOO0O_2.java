// Stand-in for AndroidX Core's ContentInfoCompat (androidx.core.view): only the members this app calls.
package androidx.core.view;

public final class OooOO0O_2 {
    /** The platform-specific implementation it wraps. */
    public final OooOO0_2 OooO00o;

    public OooOO0O_2(OooOO0_2 compat) {
        this.OooO00o = compat;
    }
}
