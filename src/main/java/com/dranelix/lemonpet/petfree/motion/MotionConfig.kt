/*
 * Holds pet display settings: fixed size and alpha bounds plus mutable current values, whose
 * defaults, size 135 and alpha 255, sit within those bounds.
 */
package com.dranelix.lemonpet.petfree.motion

import androidx.annotation.Keep
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType

@Keep
data class MotionConfig(
    val minSize: Int = 75,
    val maxSize: Int = 195,
    val minAlpha: Int = 125,
    val maxAlpha: Int = 255,
    var speed: Int = 1,
    var size: Int = 135, // 当前尺寸
    var alpha: Int = 255, // 当前透明度
    var petId: String = "", // 当前宠物
    var purchased: Boolean = false, // 宠物状态
    var animCount: Int? = null, // 宠物动画数量
    var animType: PetAnimType? = null // 宠物动画类型
)
