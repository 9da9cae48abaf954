/*
 * Gson model for the ad reply: a list of ad items plus code and msg. Each AdItem carries the
 * landing and deep-link addresses, the package name, the ad type and one URL list per tracking
 * stage (view, click, download start and success, install start and success). Its fields are
 * public and also have getters, and several have setters.
 */
package com.dranelix.appbase.ad.dkzm.model.api.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class GetAdResponse {

    /**
     * Null when the reply has no ad_list key; DkzmAdManager treats null and empty alike as no ad.
     */
    @SerializedName("ad_list")
    private List<AdItem> mAdList;

    @SerializedName("code")
    private Long mCode;

    @SerializedName("msg")
    private String mMsg;

    public List<AdItem> getAdList() {
        return mAdList;
    }

    public Long getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setAdList(List<AdItem> adList) {
        mAdList = adList;
    }

    public void setCode(Long code) {
        mCode = code;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    /**
     * Cloneable so that a click can work on a copy of the item.
     */
    public static class AdItem implements Cloneable{
        /**
         * Object.clone copies the fields shallowly, so the copy shares the same list objects.
         * Changing a list's contents shows in both items, while reassigning a field on one does
         * not.
         */
        @Override
        public AdItem clone() throws CloneNotSupportedException {
            return (AdItem)super.clone();
        }

        // 2->app
        @SerializedName("adtype")
        public Long adType;
        @SerializedName("click_url")
        public String clickUrl;
        @SerializedName("view_urls")
        public List<String> viewUrls;
        @SerializedName("click_urls")
        public List<String> clickUrls;

        @SerializedName("down_start")
        public List<String> downStart;
        @SerializedName("down_suc")
        public List<String> downSuc;
        @SerializedName("install_start")
        public List<String> installStart;
        @SerializedName("install_suc")
        public List<String> installSuc;
        /**
         * Compared with the package name in install notifications to decide when to send
         * installSuc.
         */
        @SerializedName("pack_name")
        public String packName;
        /**
         * deep_link is tried first on a click; deep_back and then click_url are the fallbacks when
         * no activity handles it.
         */
        @SerializedName("deep_link")
        public String deepLink;
        @SerializedName("deep_back")
        public String deepBack;

        public Long getAdType() {
            return adType;
        }

        public String getClickUrl() {
            return clickUrl;
        }

        public List<String> getClickUrls() {
            return clickUrls;
        }

        public String getDeepBack() {
            return deepBack;
        }

        public String getDeepLink() {
            return deepLink;
        }

        public List<String> getDownStart() {
            return downStart;
        }

        public List<String> getDownSuc() {
            return downSuc;
        }

        public List<String> getInstallStart() {
            return installStart;
        }

        public List<String> getInstallSuc() {
            return installSuc;
        }

        public String getPackName() {
            return packName;
        }

        public List<String> getViewUrls() {
            return viewUrls;
        }

        public void setClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
        }

        public void setClickUrls(List<String> clickUrls) {
            this.clickUrls = clickUrls;
        }

        public void setDeepBack(String deepBack) {
            this.deepBack = deepBack;
        }

        public void setDeepLink(String deepLink) {
            this.deepLink = deepLink;
        }

        public void setDownStart(List<String> downStart) {
            this.downStart = downStart;
        }

        public void setDownSuc(List<String> downSuc) {
            this.downSuc = downSuc;
        }

        public void setInstallStart(List<String> installStart) {
            this.installStart = installStart;
        }

        public void setInstallSuc(List<String> installSuc) {
            this.installSuc = installSuc;
        }

    }
}
