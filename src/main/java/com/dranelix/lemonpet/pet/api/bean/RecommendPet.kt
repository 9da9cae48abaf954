/*
 * Describes a recommended pet with image links, name, group and source, plus nullable lock and
 * requirement flags.
 */
package com.dranelix.lemonpet.pet.api.bean

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming these fields, so their names stay intact.
 */
@Keep
data class RecommendPet(
    val animationImgUrl: String? = null,
    val id: String? = null,
    val imageUrl: String? = null,
    val locked: Boolean? = null,
    val loginLocked: Boolean? = null,
    val name: String? = null,
    val neededcoin: Boolean? = null,
    val needvip: Boolean? = null,
    val petGroupId: String? = null,
    val shareLocked: Boolean? = null,
    val source: String? = null
)
