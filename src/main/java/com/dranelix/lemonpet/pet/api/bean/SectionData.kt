/*
 * Describes one titled content section for Gson; each SerializedName fixes its JSON key, so
 * hasMoreData, sortKey and showCount fill more, sort and maxDisplay, and maxDisplay defaults to 3.
 */
package com.dranelix.lemonpet.pet.api.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SectionData(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("category")
    val category: String = "",

    @SerializedName("data")
    var data: List<Any>? = null,

    @SerializedName("type")
    val type: Int = 0,

    @SerializedName("hasMoreData")
    val more: Boolean = false,


    @SerializedName("sortKey")
    val sort: Int = 0,
    @SerializedName("showCount")
    val maxDisplay: Int = 3,

    )
