/*
 * A ServiceProvider that creates a new HomeService for each buildService call and does not use the
 * class argument.
 */
package com.dranelix.lemonpet.pet.api.lemon;

import cn.com.dranelix.lemonpet.services.impl.HomeService;

import com.dorrolia.core.axis.ServiceProvider;

public final class IHomeService$$Proxy implements ServiceProvider<IHomeService> {
    @Override
    public IHomeService buildService(Class<IHomeService> clazz) {
        return new HomeService();
    }
}
