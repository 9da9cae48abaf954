/*
 * Groups one user's heart records, and initLocalStampTime gives them all one shared current-time
 * stamp.
 */
package com.dranelix.lemonpet.petfree.remote.pojo

import androidx.annotation.Keep

@Keep
data class HeartListItem(
    val heartInfos: ArrayList<HeartInfo> = arrayListOf(),
    val userId: Int,
    val userName: String
) {
    fun initLocalStampTime() {
        val currentTimeMillis = System.currentTimeMillis()
        heartInfos.forEach {
            it.localStampTime = currentTimeMillis
        }
    }
}
