// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib.entity): only the members this app calls.
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableFactory;

/** One picked or listed media item. */
public class LocalMedia implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelableFactory(5);

    private String path;
    private String realPath;
    private String mimeType;
    private String fileName;
    private long size;
    private int width;
    private int height;
    private long dateAddedTime;

    public LocalMedia() {
    }

    /** Reads the fields in the order writeToParcel writes them. */
    public LocalMedia(Parcel in) {
        path = in.readString();
        realPath = in.readString();
        mimeType = in.readString();
        fileName = in.readString();
        size = in.readLong();
        width = in.readInt();
        height = in.readInt();
        dateAddedTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only eight fields go through the parcel in this stub, while PictureSelector's LocalMedia
        // also writes others such as its id, duration and crop data, so parcels from the two do
        // not share a layout.
        dest.writeString(path);
        dest.writeString(realPath);
        dest.writeString(mimeType);
        dest.writeString(fileName);
        dest.writeLong(size);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(dateAddedTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getDateAddedTime() {
        return dateAddedTime;
    }

    public void setDateAddedTime(long dateAddedTime) {
        this.dateAddedTime = dateAddedTime;
    }

    /** Two items are the same media when their paths match. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LocalMedia)) {
            return false;
        }
        String other = ((LocalMedia) o).path;
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
