package com.dranelix.lemonpet.petfree.remote.pojo

import androidx.annotation.Keep

/*
* 聊天结果
* */
@Keep
data class ChatResult(
    val content: String,
    val imSend: Int,
    val messageId: String,
    val status: Boolean,
    val userAvatar: String,
    val userName: String,
    val vipUser: Boolean
)
