/*
 * Holds one user's name, avatar, coin use and viped value, all nullable.
 */
package com.dranelix.lemonpet.pet.api.bean

import androidx.annotation.Keep

@Keep
data class TopUser(
    val useCoin: Int? = null,
    val userAvatar: String? = null,
    val userName: String? = null,
    val viped: Int? = null
)
