// Stand-in for androidx.preference.Preference: only the members this app calls.
package androidx.preference;

import android.content.Context;

/** mContext is the context the preference was created with. */
public class Preference {
    public final Context mContext;

    public Preference(Context context) {
        this.mContext = context;
    }

    /** Gives the summary text shown for a preference. */
    public interface SummaryProvider {
        CharSequence provideSummary(Preference preference);
    }
}
