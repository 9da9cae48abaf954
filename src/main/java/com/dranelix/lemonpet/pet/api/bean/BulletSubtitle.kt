/*
 * Holds one subtitle message and its sender's name, avatar and VIP flag; every field defaults to
 * null.
 */
package com.dranelix.lemonpet.pet.api.bean

import androidx.annotation.Keep

@Keep
data class BulletSubtitle(
    val content: String? = null,
    val isend: Boolean? = null,
    val userAvatar: String? = null,
    val userName: String? = null,
    val vipUser: Boolean? = null
)
