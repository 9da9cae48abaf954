/*
 * Serializable data record for one ad-centre ad, filled by Gson. @SerializedName maps snake_case
 * keys such as ad_id onto the camel-case fields. Being Serializable lets a List of Ad travel in a
 * Bundle, as AdResultListener and AdClickListener use it. @Keep stops code shrinking from renaming
 * or removing the class, which reflection-based mapping relies on.
 */
package com.dranelix.appbase.ad.model.pojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class Ad implements Serializable {

    /**
     * Used as the statistics label and as the ad_center_ad_id value in the mark messages.
     */
    @SerializedName("ad_id")
    private long adId;
    @SerializedName("ad_position_id")
    private int adPositionId;
    @SerializedName("app_package")
    private String appPackage;
    @SerializedName("ad_type")
    private int adType;
    @SerializedName("view_type")
    private int viewType;
    @Expose
    private String title;
    private String description;
    /**
     * URL of the image that AdResultListener loads for the splash.
     */
    @Expose
    private String pic1;
    @Expose
    private String pic2;
    @Expose
    private String pic3;
    @Expose
    private String url;
    @SerializedName("list_position")
    private int listPosition;

    public long getAdId() {
        return adId;
    }

    public int getAdPositionId() {
        return adPositionId;
    }

    public int getAdType() {
        return adType;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getDescription() {
        return description;
    }

    public int getListPosition() {
        return listPosition;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getViewType() {
        return viewType;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public void setAdPositionId(int adPositionId) {
        this.adPositionId = adPositionId;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
