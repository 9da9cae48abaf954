/*
 * Mutable per-pet display settings that wrap a PetDetailBean and an optional PetTipsBean together
 * with a time type, alpha, size, and the sit and absorption flags. It is a Parcelable, but only
 * the two nested beans and the three ints go through the parcel.
 */
package com.dranelix.lemonpet.pet.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class PetAttrBean implements Parcelable {

    private PetTipsBean petTipsBean;
    private PetDetailBean petDetailBean;
    /**
     * The defaults (timeType 2, petAlpha 255, petSize 200, both flags false) apply whenever a
     * constructor does not set the value.
     */
    private int timeType = 2;
    //透明度
    private int petAlpha = 255;
    //宠物大小
    private int petSize = 200;
    //是否坐下
    private boolean isSit = false;
    //是否吸入
    private boolean isAbsorption = false;

    public PetAttrBean(PetDetailBean petDetailBean) {
        this.petDetailBean = petDetailBean;
    }

    public int getPetAlpha() {
        return petAlpha;
    }

    public PetDetailBean getPetDetailBean() {
        return petDetailBean;
    }

    public String getPetId() {
        // Returns null instead of throwing when no detail bean is attached.
        if (petDetailBean == null) return null;
        return petDetailBean.getId();
    }

    public PetTipsBean getPetTipsBean() {
        return petTipsBean;
    }

    public int getPetSize() {
        return petSize;
    }

    public int getTimeType() {
        return timeType;
    }

    public boolean isAbsorption() {
        return isAbsorption;
    }

    public boolean isSit() {
        return isSit;
    }

    public void setAbsorption(boolean absorption) {
        isAbsorption = absorption;
    }

    public void setPetAlpha(int petAlpha) {
        this.petAlpha = petAlpha;
    }

    public void setPetDetailBean(PetDetailBean petDetailBean) {
        this.petDetailBean = petDetailBean;
    }

    public void setPetSize(int petSize) {
        this.petSize = petSize;
    }

    public void setPetTipsBean(PetTipsBean petTipsBean) {
        this.petTipsBean = petTipsBean;
    }

    public void setSit(boolean sit) {
        isSit = sit;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    @Override
    public String toString() {
        return "PetAttrBean{" +
                "petTipsBean=" + petTipsBean +
                ", petDetailBean=" + petDetailBean +
                ", timeType=" + timeType +
                ", petAlpha=" + petAlpha +
                ", petSize=" + petSize +
                ", isSit=" + isSit +
                ", isAbsorption=" + isAbsorption +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // isSit and isAbsorption are not written, so an instance rebuilt by the Parcel constructor
        // has both at their false defaults.
        dest.writeParcelable(this.petTipsBean, flags);
        dest.writeParcelable(this.petDetailBean, flags);
        dest.writeInt(this.timeType);
        dest.writeInt(this.petAlpha);
        dest.writeInt(this.petSize);
    }

    /**
     * Sets all five parcelled values at once, while isSit and isAbsorption keep their false
     * defaults.
     */
    public PetAttrBean(PetDetailBean petDetailBean, PetTipsBean petTipsBean, int timeType, int alpha, int size) {
        this.petDetailBean = petDetailBean;
        this.petTipsBean = petTipsBean;
        this.timeType = timeType;
        this.petAlpha = alpha;
        this.petSize = size;
    }

    /**
     * Reads in the same order that writeToParcel writes: tips bean, detail bean, then timeType,
     * petAlpha and petSize. The class loaders let readParcelable resolve the stored class names.
     */
    public PetAttrBean(Parcel in) {
        this.petTipsBean = in.readParcelable(PetTipsBean.class.getClassLoader());
        this.petDetailBean = in.readParcelable(PetDetailBean.class.getClassLoader());
        this.timeType = in.readInt();
        this.petAlpha = in.readInt();
        this.petSize = in.readInt();
    }

    /**
     * The framework hook for rebuilding from a Parcel; it always goes through the Parcel
     * constructor.
     */
    public static final Creator<PetAttrBean> CREATOR = new Creator<PetAttrBean>() {
        @Override
        public PetAttrBean createFromParcel(Parcel source) {
            return new PetAttrBean(source);
        }

        @Override
        public PetAttrBean[] newArray(int size) {
            return new PetAttrBean[size];
        }
    };
}
