package com.dranelix.lemonpet.pet.api.payment.bean

import androidx.annotation.Keep

/**
 * The order the server prepares for a payment: the WeChat pay request parameters.
 */
@Keep
data class OrderRequirement(
    val appid: String? = null,
    val noncestr: String? = null,
    val `package`: String? = null,
    val partnerid: String? = null,
    val prepayid: String? = null,
    val sign: String? = null,
    val timestamp: String? = null
)
