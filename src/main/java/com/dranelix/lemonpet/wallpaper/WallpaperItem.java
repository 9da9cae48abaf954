/*
 * A Parcelable wallpaper or ad list entry with public fields. Nullable boxed numbers are sent as a
 * presence byte, 0 for null or 1 followed by the value, so null survives the trip; isAd uses a
 * three-state byte instead. The Parcel constructor and writeToParcel must keep the same field
 * order, which here differs from the declaration order.
 */
package com.dranelix.lemonpet.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class WallpaperItem implements Parcelable {
    public static final Creator<WallpaperItem> CREATOR = new Creator<WallpaperItem>() {
        @Override
        public WallpaperItem createFromParcel(Parcel in) {
            return new WallpaperItem(in);
        }

        @Override
        public WallpaperItem[] newArray(int size) {
            return new WallpaperItem[size];
        }
    };
    public String title;
    public String wallpaperPreview;
    public String wallpaperOrigin;
    public String liked;
    public String id;
    public String wallpaperSize;

    public String url;
    public Integer adPositionId;
    public Long adId;
    public Integer listPosition;
    public Integer adType;
    public Integer viewType;
    public String appPackage;

    /**
     * Instances built with the no-argument constructor start as non-ads; a parcelled instance
     * takes whatever value was written, including null.
     */
    public Boolean isAd = false;

    public WallpaperItem() {

    }

    public WallpaperItem(Parcel in) {
        title = in.readString();
        wallpaperPreview = in.readString();
        wallpaperOrigin = in.readString();
        liked = in.readString();
        id = in.readString();
        wallpaperSize = in.readString();
        url = in.readString();
        // Boxed values are read in the order viewType, adType, listPosition, adId, adPositionId,
        // each guarded by its presence byte; adId is read as a long, the others as ints.
        if (in.readByte() == 0) {
            viewType = null;
        } else {
            viewType = in.readInt();
        }
        if (in.readByte() == 0) {
            adType = null;
        } else {
            adType = in.readInt();
        }
        if (in.readByte() == 0) {
            listPosition = null;
        } else {
            listPosition = in.readInt();
        }
        if (in.readByte() == 0) {
            adId = null;
        } else {
            adId = in.readLong();
        }
        if (in.readByte() == 0) {
            adPositionId = null;
        } else {
            adPositionId = in.readInt();
        }
        appPackage = in.readString();
        byte temp = in.readByte();
        // Decodes the three-state flag: 0 gives null, 1 gives true and any other byte false, so a
        // written 2 reads back as false.
        isAd = temp == 0 ? null : temp == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(wallpaperPreview);
        dest.writeString(wallpaperOrigin);
        dest.writeString(liked);
        dest.writeString(id);
        dest.writeString(wallpaperSize);
        dest.writeString(url);
        if (viewType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(viewType);
        }
        if (adType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(adType);
        }
        if (listPosition == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(listPosition);
        }
        if (adId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(adId);
        }
        if (adPositionId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(adPositionId);
        }
        dest.writeString(appPackage);
        // Encodes null as 0, true as 1 and false as 2, so all three states fit in one byte.
        dest.writeByte((byte) (isAd == null ? 0 : isAd ? 1 : 2));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
