package com.dranelix.lemonpet.gp.pojo

import androidx.annotation.Keep
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType
import java.io.File

/**
 * @description 随机动画列表的item数据
 */
@Keep
data class RandomAnimItemData constructor(
    var locked: Boolean = false,
    val file: File,
    //动画数目
    val animCount: Int = 0,
    val animType: PetAnimType? = null
) {
}
