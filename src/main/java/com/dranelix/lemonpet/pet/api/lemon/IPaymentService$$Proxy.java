/*
 * A ServiceProvider that returns a newly constructed PaymentService on every buildService call and
 * ignores the class argument.
 */
package com.dranelix.lemonpet.pet.api.lemon;

import cn.com.dranelix.lemonpet.services.impl.PaymentService;

import com.dorrolia.core.axis.ServiceProvider;

public final class IPaymentService$$Proxy implements ServiceProvider<IPaymentService> {
    @Override
    public IPaymentService buildService(Class<IPaymentService> clazz) {
        return new PaymentService();
    }
}
