// Stand-in for PictureSelector's LocalMediaFolder (com.luck.picture.lib.entity): only the members this app calls.
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.parcel.ParcelableFactory;

/**
 * One album folder: its bucket id (-1 for the all-media folder), name, total count, and the page
 * of items loaded so far with the paging state saved when another folder is shown.
 */
public class LocalMediaFolder implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelableFactory(6);

    private long bucketId = -1;
    private String folderName;
    private int folderTotalNum;
    private List<LocalMedia> data = new ArrayList<>();
    private int currentDataPage;
    private boolean hasMore;

    public LocalMediaFolder() {
    }

    /** Reads the fields in the order writeToParcel writes them. */
    public LocalMediaFolder(Parcel in) {
        bucketId = in.readLong();
        folderName = in.readString();
        folderTotalNum = in.readInt();
        data = in.createTypedArrayList(LocalMedia.CREATOR);
        currentDataPage = in.readInt();
        hasMore = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(bucketId);
        dest.writeString(folderName);
        dest.writeInt(folderTotalNum);
        dest.writeTypedList(data);
        dest.writeInt(currentDataPage);
        dest.writeByte((byte) (hasMore ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getBucketId() {
        return bucketId;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getFolderTotalNum() {
        return folderTotalNum;
    }

    public void setFolderTotalNum(int folderTotalNum) {
        this.folderTotalNum = folderTotalNum;
    }

    public List<LocalMedia> getData() {
        return data;
    }

    public void setData(List<LocalMedia> data) {
        this.data = data;
    }

    public int getCurrentDataPage() {
        return currentDataPage;
    }

    public void setCurrentDataPage(int currentDataPage) {
        this.currentDataPage = currentDataPage;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
