/*
 * Enumerates three payment methods, matching the WeChat, Alipay and coin pay calls.
 */
package com.dranelix.lemonpet.pet.api.payment.bean;

public enum PayBy {
    WECHATPAY, ALIPAY, COIN
}
