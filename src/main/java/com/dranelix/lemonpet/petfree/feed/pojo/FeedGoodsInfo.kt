/*
 * Describes one purchasable feed product: its prices, activity window, data amount and image. No
 * @SerializedName is used, so each JSON key must match its property name exactly, and @Keep stops
 * code shrinking from renaming these properties.
 */
package com.dranelix.lemonpet.petfree.feed.pojo

import androidx.annotation.Keep

@Keep
data class FeedGoodsInfo(
    val activityBeginTime: Long,
    val activityDateCount: Int,
    val activityEndTime: Long,
    val activityName: String,
    val activityPrice: Int,
    val allowBuyOnce: Boolean,
    val dataCount: Int,
    val dataUnit: String,
    val discountPrice: Int,
    val originalPrice: Int,
    val productDescription: String,
    val productId: Long,
    val productImage: String,
    val productName: String,
    val selected: Boolean,
    val status: Int,
    val subActivityName: String
)
