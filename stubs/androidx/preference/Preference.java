// Stand-in for androidx.preference.Preference: only the members this app calls.
package androidx.preference;

import android.content.Context;

/** OooO00o is the context the preference was created with. */
public class Preference {
    public final Context OooO00o;

    public Preference(Context context) {
        this.OooO00o = context;
    }
}
