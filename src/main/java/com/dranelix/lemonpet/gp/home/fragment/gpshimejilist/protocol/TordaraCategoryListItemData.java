/*
 * Gson-mapped pair of a pet group id and a pet id under the same keys as the first two fields of
 * TordaraCategoryItemData. Both default to "" when a key is absent.
 */
package com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.protocol;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class TordaraCategoryListItemData {
    @SerializedName("petGroupId")
    private String petGroupId = "";
    @SerializedName("petId")
    private String petId = "";

    public final String getPetGroupId() {
        return petGroupId;
    }

    public final String getPetId() {
        return petId;
    }

    public final void setPetGroupId(String petGroupId) {
        this.petGroupId = petGroupId;
    }

    public final void setPetId(String petId) {
        this.petId = petId;
    }
}
