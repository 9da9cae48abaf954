/*
 * Holds one user's avatar, gender code, id and name as an immutable value; @Keep stops shrinking
 * tools from removing or renaming it.
 */
package com.dranelix.lemonpet.petfree.remote.pojo

import androidx.annotation.Keep

@Keep
data class HeartUserInfo(
    val userAvatar: String,
    val userGender: Int,
    val userId: Long,
    val userName: String
)
