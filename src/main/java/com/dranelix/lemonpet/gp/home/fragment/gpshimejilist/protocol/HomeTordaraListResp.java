/*
 * Gson-mapped response with a list of TordaraCategory sections under the JSON key category and a
 * list of Pet records under petList; @Keep stops shrinking from renaming the fields the reflective
 * mapping needs.
 */
package com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.protocol;

import androidx.annotation.Keep;

import com.dranelix.lemonpet.pet.api.bean.Pet;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class HomeTordaraListResp {
    /**
     * Neither list has an initializer, so a response missing either key leaves its getter
     * returning null.
     */
    @SerializedName("category")
    private List<TordaraCategory> categoryList;
    @SerializedName("petList")
    private List<Pet> petList;

    public final List<TordaraCategory> getCategoryList() {
        return categoryList;
    }

    public final List<Pet> getPetList() {
        return petList;
    }

    public final void setCategoryList(List<TordaraCategory> categoryList) {
        this.categoryList = categoryList;
    }

    public final void setPetList(List<Pet> petList) {
        this.petList = petList;
    }
}
