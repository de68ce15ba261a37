// Stand-in for uCrop's AspectRatio (com.yalantis.ucrop.model): only the members this app calls.
package com.yalantis.ucrop.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableFactory;

/** A named crop ratio such as "16:9". */
public class AspectRatio implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelableFactory(4);

    /**
     * These fields are public here, while uCrop's AspectRatio keeps them private behind getters.
     */
    public final String aspectRatioTitle;
    public final float aspectRatioX;
    public final float aspectRatioY;

    public AspectRatio(String title, float x, float y) {
        this.aspectRatioTitle = title;
        this.aspectRatioX = x;
        this.aspectRatioY = y;
    }

    public AspectRatio(Parcel in) {
        aspectRatioTitle = in.readString();
        aspectRatioX = in.readFloat();
        aspectRatioY = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aspectRatioTitle);
        dest.writeFloat(aspectRatioX);
        dest.writeFloat(aspectRatioY);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
