/*
 * Provider for the IGoogleSimpleApi service: every buildService call returns a new
 * GoogleSimpleApiImpl and ignores the class argument.
 */
package com.dranelix.lemonpet.google.api;

import com.dorrolia.core.axis.ServiceProvider;

public final class IGoogleSimpleApi$$Proxy implements ServiceProvider<IGoogleSimpleApi> {
    @Override
    public IGoogleSimpleApi buildService(Class<IGoogleSimpleApi> serviceClass) {
        return new GoogleSimpleApiImpl();
    }
}
