/*
 * Declares Alipay, coin and WeChat payment actions; each takes an OrderRequirement and returns
 * nothing.
 */
package com.dranelix.lemonpet.pet.api.payment;

import androidx.annotation.Keep;

import com.dranelix.lemonpet.pet.api.payment.bean.OrderRequirement;

@Keep
public interface IPaymentThirdPartyService {
    void payByAliPay(OrderRequirement requirement);
    void payByLemonCoin(OrderRequirement requirement);
    void payByWechat(OrderRequirement requirement);
}
