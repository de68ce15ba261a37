// Stand-in for androidx.activity.result.IntentSenderRequest: only the members this app calls.
package androidx.activity.result;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableFactory;

/** An IntentSender to start for a result, with its fill-in Intent and flags. */
public final class IntentSenderRequest implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelableFactory(2);

    public final IntentSender intentSender;
    public final Intent fillInIntent;
    public final int flagsMask;
    public final int flagsValues;

    public IntentSenderRequest(IntentSender intentSender, Intent fillInIntent, int flagsMask, int flagsValues) {
        this.intentSender = intentSender;
        this.fillInIntent = fillInIntent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }

    /** Reads what writeToParcel writes, in the same order. */
    public IntentSenderRequest(Parcel in) {
        this.intentSender = IntentSender.readIntentSenderOrNullFromParcel(in);
        this.fillInIntent = in.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(in);
        this.flagsMask = in.readInt();
        this.flagsValues = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This stub writes the sender with IntentSender's own helper and a 0/1 flag before the
        // Intent, while AndroidX uses writeParcelable for both, so their parcels differ.
        IntentSender.writeIntentSenderOrNullToParcel(intentSender, dest);
        dest.writeInt(fillInIntent == null ? 0 : 1);
        if (fillInIntent != null) {
            fillInIntent.writeToParcel(dest, flags);
        }
        dest.writeInt(flagsMask);
        dest.writeInt(flagsValues);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
