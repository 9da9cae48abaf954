/*
 * Describes one page menu entry with a label, a drawable resource ID, an ETalnoLinMenu identifier
 * and an optional target.
 */
package com.dranelix.lemonpet.pet.api.bean

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class TalnoLinPageMenu(
    val text: String,
    @DrawableRes val drawableResource: Int,
    val menuId: ETalnoLinMenu,
    val target: String? = null
)
