package com.dranelix.lemonpet.api;

import cn.com.dranelix.lemonpet.services.impl.StartUpService;

import com.dorrolia.core.axis.ServiceProvider;

/**
 * The Axis provider that ServiceCenter finds by name for StartUpTask: builds the StartUpService
 * that its @ServiceRegister names.
 */
public final class StartUpTask$$Proxy implements ServiceProvider<StartUpTask> {
    @Override
    public StartUpTask buildService(Class<StartUpTask> clazz) {
        return new StartUpService();
    }
}
