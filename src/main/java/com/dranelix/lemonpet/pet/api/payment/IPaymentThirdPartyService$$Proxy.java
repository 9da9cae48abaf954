/*
 * A ServiceProvider that constructs a new PaymentThirdPartyService whenever buildService is called
 * and never consults the class argument.
 */
package com.dranelix.lemonpet.pet.api.payment;

import cn.com.dranelix.lemonpet.services.impl.PaymentThirdPartyService;

import com.dorrolia.core.axis.ServiceProvider;

public final class IPaymentThirdPartyService$$Proxy implements ServiceProvider<IPaymentThirdPartyService> {
    @Override
    public IPaymentThirdPartyService buildService(Class<IPaymentThirdPartyService> clazz) {
        return new PaymentThirdPartyService();
    }
}
