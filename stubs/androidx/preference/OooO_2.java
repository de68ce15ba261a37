// Stand-in for Preference.SummaryProvider (androidx.preference): only the members this app calls.
package androidx.preference;

/** Gives the summary text shown for a preference. */
public interface OooO_2 {
    CharSequence OooOO0o(Preference preference);
}
