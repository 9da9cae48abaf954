/*
 * Ties a required pet id to an optional group, resource link and action list.
 */
package com.dranelix.lemonpet.pet.api.bean

import androidx.annotation.Keep

@Keep
data class PetResourceBean(
    val petGroupId: String? = null,
    val petId: String,
    val resourceUrl: String? = null,
    val actionBean: PetActionListBean? = null
)
