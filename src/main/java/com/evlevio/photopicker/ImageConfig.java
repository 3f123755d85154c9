/*
 * Carries image filter settings (minimum width, height and file size, plus allowed MIME types)
 * between components as a Parcelable. The fields are written and read back in one fixed order, so
 * writeToParcel and the Parcel constructor must always change together.
 */
package com.evlevio.photopicker;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageConfig implements Parcelable{

    public int width;
    public int height;
    public long minSize;
    public String[] mimeTypes;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (width, height, minSize, mimeTypes) must match the reads in the Parcel
        // constructor, or values land in the wrong fields.
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(minSize);
        dest.writeStringArray(mimeTypes);
    }

    public ImageConfig() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. A null array written there comes back as
     * null from createStringArray.
     */
    protected ImageConfig(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        minSize = in.readLong();
        mimeTypes = in.createStringArray();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel, for example from an
     * Intent extra.
     */
    public static final Creator<ImageConfig> CREATOR = new Creator<ImageConfig>() {
        public ImageConfig createFromParcelImpl(Parcel source) {
            return new ImageConfig(source);
        }

        public ImageConfig[] createArrayImpl(int size) {
            return new ImageConfig[size];
        }

        @Override
        public ImageConfig createFromParcel(Parcel source) {
            return createFromParcelImpl(source);
        }

        @Override
        public ImageConfig[] newArray(int size) {
            return createArrayImpl(size);
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }
}
