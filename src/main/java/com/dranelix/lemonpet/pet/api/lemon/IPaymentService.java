package com.dranelix.lemonpet.pet.api.lemon;

import androidx.annotation.Keep;

import pet.placeholder.EmptyPlaceholder;

/**
 * All three pay methods take the same EmptyPlaceholder argument type.
 */
@Keep
public interface IPaymentService {
    void payByAliPay(EmptyPlaceholder needPayEntity);
    void payByWechat(EmptyPlaceholder needPayEntity);
    void payByLemonCoin(EmptyPlaceholder needPayEntity);
}
