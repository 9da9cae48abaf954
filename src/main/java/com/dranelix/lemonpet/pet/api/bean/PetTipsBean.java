/*
 * Bundles the text lists shown as pet tips (tips, sugar, weather) with structured notices and
 * operation passages. The whole bundle is Parcelable. writeToParcel writes the five lists in order
 * and the Parcel constructor reads them in the same order. NoticesBean follows the same pattern
 * for single notices, with its own CREATOR, which the outer bean uses when rebuilding the notices
 * list. The three String-list getters swap null for an empty list, while the notices and
 * operation-passage getters can return null.
 */
package com.dranelix.lemonpet.pet.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class PetTipsBean implements Parcelable {

    private List<String> tips;

    private List<String> sugar;

    private List<String> weather;

    private List<NoticesBean> notices;

    private List<OperationPassage> operationPassages;

    /**
     * Unlike the String-list getters, this one and getOperationPassages return null when nothing
     * was set, so callers must check.
     */
    public List<NoticesBean> getNotices() {
        return notices;
    }

    public List<OperationPassage> getOperationPassages() {
        return operationPassages;
    }

    public List<String> getSugar() {
        // When the field is null, a fresh empty list is returned on each call and is never stored.
        // Items a caller adds to it are therefore lost, and the field stays null. The same holds
        // for getTips and getWeather.
        if(sugar == null) {
            return new ArrayList<>();
        }
        return sugar;
    }

    public List<String> getTips() {
        if(tips == null) {
            return new ArrayList<>();
        }
        return tips;
    }

    public List<String> getWeather() {
        if(weather == null) {
            return new ArrayList<>();
        }
        return weather;
    }

    public void setNotices(List<NoticesBean> notices) {
        this.notices = notices;
    }

    public void setOperationPassages(List<OperationPassage> operationPassages) {
        this.operationPassages = operationPassages;
    }

    public void setSugar(List<String> sugar) {
        this.sugar = sugar;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    public void setWeather(List<String> weather) {
        this.weather = weather;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.tips);
        dest.writeStringList(this.sugar);
        dest.writeStringList(this.weather);
        dest.writeTypedList(this.notices);
        dest.writeTypedList(this.operationPassages);
    }

    public PetTipsBean() {
    }

    public PetTipsBean(Parcel in) {
        this.tips = in.createStringArrayList();
        this.sugar = in.createStringArrayList();
        this.weather = in.createStringArrayList();
        // Each notice is rebuilt through NoticesBean's CREATOR. OperationPassage must supply a
        // CREATOR the same way, or this line would not compile.
        this.notices = in.createTypedArrayList(NoticesBean.CREATOR);
        this.operationPassages = in.createTypedArrayList(OperationPassage.CREATOR);
    }

    public static final Parcelable.Creator<PetTipsBean> CREATOR = new Parcelable.Creator<PetTipsBean>() {
        @Override
        public PetTipsBean createFromParcel(Parcel source) {
            return new PetTipsBean(source);
        }

        @Override
        public PetTipsBean[] newArray(int size) {
            return new PetTipsBean[size];
        }
    };

    /**
     * Static nested class, so notices can be created and parcelled without an outer PetTipsBean.
     */
    public static class NoticesBean implements Parcelable {

        /**
         * The fields are public and have getters but no setters, so callers either assign the
         * fields directly or read them through the getters.
         */
        public String title;

        public String content;

        public String url;

        public String date;

        public String extra;

        public int    type;

        public int    count;

        public int    level;

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }

        public String getExtra() {
            return extra;
        }

        public int getType() {
            return type;
        }

        public int getCount() {
            return count;
        }

        public int getLevel() {
            return level;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.url);
            dest.writeString(this.date);
            dest.writeString(this.extra);
            dest.writeInt(this.type);
            dest.writeInt(this.count);
            dest.writeInt(this.level);
        }

        public NoticesBean() {
        }

        /**
         * Reads back in the order writeToParcel used. For example, swapping the type and count
         * reads would silently exchange their values, because both are ints and nothing in the
         * parcel tells them apart.
         */
        public NoticesBean(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
            this.url = in.readString();
            this.date = in.readString();
            this.extra = in.readString();
            this.type = in.readInt();
            this.count = in.readInt();
            this.level = in.readInt();
        }

        public static final Parcelable.Creator<NoticesBean> CREATOR = new Parcelable.Creator<NoticesBean>() {
            @Override
            public NoticesBean createFromParcel(Parcel source) {
                return new NoticesBean(source);
            }

            @Override
            public NoticesBean[] newArray(int size) {
                return new NoticesBean[size];
            }
        };
    }
}
