// Stand-in for androidx.versionedparcelable.ParcelImpl: only the members this app calls.
package androidx.versionedparcelable;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableFactory;

/** Carries a versioned parcelable's fields, kept here as a Bundle. */
public class ParcelImpl implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelableFactory(0);

    public final Bundle values;

    public ParcelImpl(Bundle values) {
        this.values = values;
    }

    public ParcelImpl(Parcel in) {
        this.values = in.readBundle(ParcelImpl.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(values);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
