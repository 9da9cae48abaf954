/*
 * Gson-mapped ad banner record. @Keep holds its field names through shrinking so the
 * SerializedName keys keep matching, and each accessor reads or writes a single field with no
 * checks or conversion.
 */
package com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.protocol;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Same ad keys and defaults as TordaraCategoryItemData, without the pet ids. Missing numbers are
 * 0, missing pic1 to pic3, title and url are null, and a missing categoryId is "".
 */
@Keep
public final class TordaraListBanner {

    /**
     * adId and adType are primitive ints, so an absent or null value reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    @SerializedName("ad_id")
    private int adId;
    @SerializedName("ad_type")
    private int adType;
    /**
     * pic1 to pic3 are separate fields, not a list, so a banner with fewer images leaves the
     * remaining ones null.
     */
    @SerializedName("pic1")
    private String pic1;
    @SerializedName("pic2")
    private String pic2;
    @SerializedName("pic3")
    private String pic3;
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;
    @SerializedName("category_id")
    private String categoryId = "";

    public final int getAdId() {
        return adId;
    }

    public final int getAdType() {
        return adType;
    }

    public final String getCategoryId() {
        return categoryId;
    }

    public final String getPic1() {
        return pic1;
    }

    public final String getPic2() {
        return pic2;
    }

    public final String getPic3() {
        return pic3;
    }

    public final String getTitle() {
        return title;
    }

    public final String getUrl() {
        return url;
    }

    public final void setAdId(int adId) {
        this.adId = adId;
    }

    public final void setAdType(int adType) {
        this.adType = adType;
    }

    /**
     * The setter accepts null, so setCategoryId(null) replaces the "" default that a missing key
     * would have left.
     */
    public final void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public final void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public final void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public final void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
