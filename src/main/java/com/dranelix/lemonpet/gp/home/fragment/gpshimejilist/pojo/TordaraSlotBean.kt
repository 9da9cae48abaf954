/*
 * Holds a slot's index with its free and onlyVip flags; @Keep protects it from shrinking.
 */
package com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.pojo

import androidx.annotation.Keep

@Keep
data class TordaraSlotBean(
        val index: Int,
        val free: Boolean,
        val onlyVip: Boolean,
)
