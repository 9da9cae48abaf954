/*
 * Serializable holder for an upgrade response. Gson maps snake_case JSON keys such as download_url
 * onto private camelCase fields, and each field has a plain getter and setter. It pairs the latest
 * version's code, name, download link and notes with a lowest version code and name.
 */
package cn.com.dranelix.lemonpet.business.upgrade.model.pojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class UpgradeInfo implements Serializable {
    /**
     * These key strings must match the server's JSON exactly; if one differs, its field keeps its
     * default (null or 0) after parsing, while renaming the Java field itself is harmless.
     */
    @SerializedName("download_url")
    private String downloadUrl;
    @SerializedName("latest_version_code")
    private int latestVersionCode;
    @SerializedName("latest_version_name")
    private String latestVersionName;
    @SerializedName("lowest_version_code")
    private int lowestVersionCode;
    @SerializedName("lowest_version_name")
    private String lowestVersionName;
    /**
     * The upgrade dialog passes this value to Html.fromHtml, so it may hold HTML markup.
     */
    @SerializedName("update_content")
    private String updateContent;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getLatestVersionCode() {
        return latestVersionCode;
    }

    public String getLatestVersionName() {
        return latestVersionName;
    }

    public int getLowestVersionCode() {
        return lowestVersionCode;
    }

    public String getLowestVersionName() {
        return lowestVersionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setLatestVersionCode(int latestVersionCode) {
        this.latestVersionCode = latestVersionCode;
    }

    public void setLatestVersionName(String latestVersionName) {
        this.latestVersionName = latestVersionName;
    }

    public void setLowestVersionCode(int lowestVersionCode) {
        this.lowestVersionCode = lowestVersionCode;
    }

    public void setLowestVersionName(String lowestVersionName) {
        this.lowestVersionName = lowestVersionName;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }
}
