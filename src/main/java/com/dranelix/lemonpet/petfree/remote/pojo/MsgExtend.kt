/*
 * Holds an optional image URL, jump URL and title attached to a message, any of which may be null.
 */
package com.dranelix.lemonpet.petfree.remote.pojo

import androidx.annotation.Keep

@Keep
data class MsgExtend(
    val imageUrl:String?,
    val jumpUrl:String?,
    val title:String?
)
