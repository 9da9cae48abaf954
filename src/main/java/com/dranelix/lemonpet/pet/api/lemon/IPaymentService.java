package com.dranelix.lemonpet.pet.api.lemon;

import androidx.annotation.Keep;

import com.dranelix.lemonpet.pet.api.payment.bean.OrderRequirement;

/**
 * All three pay methods take the same OrderRequirement argument type.
 */
@Keep
public interface IPaymentService {
    void payByAliPay(OrderRequirement needPayEntity);
    void payByWechat(OrderRequirement needPayEntity);
    void payByLemonCoin(OrderRequirement needPayEntity);
}
