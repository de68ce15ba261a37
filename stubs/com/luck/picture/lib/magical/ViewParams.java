// Stand-in for PictureSelector's ViewParams (com.luck.picture.lib.magical): only the members this app calls.
package com.luck.picture.lib.magical;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableFactory;

/** Where a thumbnail sits on screen, so a preview can grow out of it. */
public class ViewParams implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelableFactory(3);

    public int left;
    public int top;
    public int width;
    public int height;

    public ViewParams() {
    }

    public ViewParams(Parcel in) {
        left = in.readInt();
        top = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
