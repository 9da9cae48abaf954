/*
 * Describes one shop package as an immutable data class: product identity, sku, original, discount
 * and activity prices, activity timing, data amount and display text. No parameter has a default,
 * so every field must be supplied.
 */
package com.dranelix.lemonpet.gp.shop.pojo

import androidx.annotation.Keep

@Keep
data class ShopPackageBean(
    val activityBeginTime: Int,
    val activityDateCount: Int,
    val activityEndTime: Int,
    val activityName: String,
    val activityPrice: Int,
    val allowBuyOnce: Boolean,
    val dataCount: Int,
    val dataUnit: String,
    val discountPrice: Int,
    val originalPrice: Int,
    val productDescription: String,
    val productId: Int,
    val productImage: String,
    val productName: String,
    val selected: Boolean,
    val skuId: String,
    val status: Int,
    val subActivityName: String
)
