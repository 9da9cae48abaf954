/*
 * Mutable bean for one notice entry: its text, id, image reference, and display interval, time and
 * style values. It can be passed between Android components as a Parcelable. writeToParcel
 * flattens the six fields in a set order, and the Parcel constructor reads them back in that same
 * order. CREATOR is the hook the framework calls to rebuild instances or to allocate arrays of
 * them.
 */
package com.dranelix.lemonpet.pet.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 *        desc  :运营通告信息
 */
@Keep
public class OperationPassage implements Parcelable {

    private String content;
    private String id;
    private long showInterval;
    private long showTime;
    private int showStyle;
    private String showImage;

    public OperationPassage() {
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getShowImage() {
        return showImage;
    }

    public long getShowInterval() {
        return showInterval;
    }

    public int getShowStyle() {
        return showStyle;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShowImage(String showImage) {
        this.showImage = showImage;
    }

    public void setShowInterval(long showInterval) {
        this.showInterval = showInterval;
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values carry no field names, so this order must match the Parcel constructor
        // exactly; swapping the two long writes would silently exchange showInterval and showTime
        // on read.
        dest.writeString(this.content);
        dest.writeString(this.id);
        dest.writeLong(this.showInterval);
        dest.writeLong(this.showTime);
        dest.writeInt(this.showStyle);
        dest.writeString(this.showImage);
    }

    public OperationPassage(Parcel in) {
        this.content = in.readString();
        this.id = in.readString();
        this.showInterval = in.readLong();
        this.showTime = in.readLong();
        this.showStyle = in.readInt();
        this.showImage = in.readString();
    }

    public static final Creator<OperationPassage> CREATOR = new Creator<OperationPassage>() {
        @Override
        public OperationPassage createFromParcel(Parcel source) {
            return new OperationPassage(source);
        }

        @Override
        public OperationPassage[] newArray(int size) {
            return new OperationPassage[size];
        }
    };
}
