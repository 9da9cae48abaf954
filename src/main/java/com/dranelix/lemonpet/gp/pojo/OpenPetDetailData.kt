/*
 * Plain data holder for an open count, last open time and cyclic flag.
 */
package com.dranelix.lemonpet.gp.pojo

import androidx.annotation.Keep

@Keep
data class OpenPetDetailData constructor(
    var openCount: Int = 0,
    var lastOpenTime: Long = 0L,
    var cyclic: Boolean = false
) {
}
