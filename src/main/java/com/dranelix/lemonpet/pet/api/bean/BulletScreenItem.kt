/*
 * Describes one bullet-screen comment as mapped by Gson from JSON; isSendBySelf, senderLiked and
 * senderReported are integer flags, and senderLiked and isHot are var, so they can be changed
 * after parsing.
 */
package com.dranelix.lemonpet.pet.api.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BulletScreenItem(
    @SerializedName("subtitlesId") val id: String = "",
    @SerializedName("content") val text: String = "",
    @SerializedName("vipUser") val isVIPMember: Boolean = false,
    @SerializedName("imSend") val isSendBySelf: Int = 0,
    @SerializedName("userName") val senderName: String = "",
    @SerializedName("userAvatar") val senderIcon: String = "",
    @SerializedName("imLike") var senderLiked: Int = 0,
    @SerializedName("imInform") val senderReported: Int = 0,
    var isHot: Boolean,
)
