/*
 * Holds one menu entry, mapping the JSON keys name, icon, background and url onto title, iconUrl,
 * backgroundUrl and linkUrl.
 */
package com.dranelix.lemonpet.pet.api.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Menu(
    val id: String = "",
    @SerializedName("name") val title: String = "",
    @SerializedName("icon") val iconUrl: String = "",
    @SerializedName("background") val backgroundUrl: String = "",
    @SerializedName("url") val linkUrl: String = ""
) {
    companion object
}
