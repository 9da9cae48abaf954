/*
 * Wraps the feed product list with its usable count, cool time and product type.
 */
package com.dranelix.lemonpet.petfree.feed.pojo

import androidx.annotation.Keep

@Keep
data class FeedShopInfo(
    val canUseCount: Int,
    val coolTime: Int,
    val data: List<FeedGoodsInfo>,
    val productType: String
)
