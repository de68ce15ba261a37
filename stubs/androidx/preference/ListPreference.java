// Stand-in for androidx.preference.ListPreference: only the members this app calls.
package androidx.preference;

import android.content.Context;

public class ListPreference extends Preference {
    /** entries[i] is shown for entryValues[i]; value is the selected value. */
    public CharSequence[] entries;
    public CharSequence[] entryValues;
    public String value;

    public ListPreference(Context context) {
        super(context);
    }

    /** The entry shown for the selected value, or null when no entry has that value. */
    public CharSequence getEntry() {
        for (int i = 0; value != null && entryValues != null && i < entryValues.length; i++) {
            if (value.contentEquals(entryValues[i])) return entries[i];
        }
        return null;
    }
}
