/*
 * Carries one message: its content, creation time, type codes, sender details and an optional
 * MsgExtend. Most text fields may be null, while showDate and showTime are mutable and start
 * empty.
 */
package com.dranelix.lemonpet.petfree.remote.pojo

import androidx.annotation.Keep

@Keep
data class MessageInfo(
    val content: String?,
    val createTime: Long,
    val type: Int,
    val userAvatar: String?,
    val userGender: Int,
    val userId: Long,
    val userName: String?,
    val msgType: String?,
    val msgExtend: MsgExtend?,

    var showDate:String = "",
    var showTime:String = "",
)
