package com.dranelix.lemonpet.pet.api.bean

import androidx.annotation.Keep

/**
 * @param placeholder 是否是占位符
 */
@Keep
data class PetEdgeFlashBean(
    val petGroupId: String = "",
    val petId: String = "",
    val previewImage: String = "",//示例图片
    val resourceUrl: String = "",
    var placeholder:Boolean=false
)
