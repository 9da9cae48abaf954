/*
 * Gson-mapped section of the home list response: a title, category string, numeric type, show
 * count and divider flag over a list of TordaraCategoryItemData entries. Gson builds the object
 * through the implicit no-arg constructor, so the field initializers act as defaults and a missing
 * key leaves them in place.
 */
package com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.protocol;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class TordaraCategory {
    /**
     * No initializer, so a section without a data key returns null from getData and callers must
     * check before iterating.
     */
    @SerializedName("data")
    private List<TordaraCategoryItemData> data;
    @SerializedName("showCount")
    private int showCount;
    @SerializedName("title")
    private String title = "";
    @SerializedName("category")
    private String category = "";
    @SerializedName("type")
    private int type;
    /**
     * The JSON key is hasDivider while the field and accessors say divider. It defaults to true
     * when the key is absent, whereas showCount and type default to 0.
     */
    @SerializedName("hasDivider")
    private boolean divider = true;

    public final String getCategory() {
        return category;
    }

    public final List<TordaraCategoryItemData> getData() {
        return data;
    }

    public final boolean getDivider() {
        return divider;
    }

    public final int getShowCount() {
        return showCount;
    }

    public final String getTitle() {
        return title;
    }

    public final int getType() {
        return type;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setData(List<TordaraCategoryItemData> data) {
        this.data = data;
    }

    public final void setDivider(boolean divider) {
        this.divider = divider;
    }

    public final void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
