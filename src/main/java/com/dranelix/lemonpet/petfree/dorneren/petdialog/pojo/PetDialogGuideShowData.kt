/*
 * Mutable record of a show count and two Long timestamps, all defaulting to zero.
 */
package com.dranelix.lemonpet.petfree.dorneren.petdialog.pojo

import androidx.annotation.Keep

@Keep
data class PetDialogGuideShowData(
    var showCount: Int = 0,

    var showTime: Long = 0,

    var openAppTime: Long = 0

)
