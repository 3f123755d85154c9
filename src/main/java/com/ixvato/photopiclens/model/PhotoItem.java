/*
 * Parcelable photo record that holds a file path and a timestamp in milliseconds, and orders
 * photos by that timestamp through secondsSince. It is rebuilt from a Parcel by CREATOR, which
 * calls the Parcel constructor.
 */
package com.ixvato.photopiclens.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoItem implements Parcelable, Comparable {
    private String path;
    private long timestamp;

    @Override
    public int compareTo(Object another) {
        // The result is positive when the other item is newer, so sorting with it puts later
        // timestamps first.
        return secondsSince((PhotoItem) another);
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(timestamp);
    }

    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        public PhotoItem createFromParcel(Parcel in) {
            return new PhotoItem(in);
        }

        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };

    /**
     * Reads path and then timestamp, the same order in which writeToParcel writes them; changing
     * one order without the other mixes up the fields.
     */
    public PhotoItem(Parcel in) {
        path = in.readString();
        timestamp = in.readLong();
    }

    public int secondsSince (PhotoItem otherTime){
        if (otherTime==null) return 1;
        // Gives whole seconds from this item to the other, truncated toward zero: this=5000 and
        // other=12500 give 7. Gaps under a second give 0, so such items compare as equal. A null
        // other gives 1.
        return (int)((otherTime.getTimestamp()-timestamp)/1000L);
    }
}
