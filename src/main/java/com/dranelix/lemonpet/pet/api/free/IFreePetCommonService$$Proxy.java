/*
 * A ServiceProvider that returns a new FreePetCommonService on every buildService call and does
 * not use the class argument.
 */
package com.dranelix.lemonpet.pet.api.free;

import cn.com.dranelix.lemonpet.services.impl.FreePetCommonService;

import com.dorrolia.core.axis.ServiceProvider;

public final class IFreePetCommonService$$Proxy implements ServiceProvider<IFreePetCommonService> {
    @Override
    public IFreePetCommonService buildService(Class<IFreePetCommonService> clazz) {
        return new FreePetCommonService();
    }
}
