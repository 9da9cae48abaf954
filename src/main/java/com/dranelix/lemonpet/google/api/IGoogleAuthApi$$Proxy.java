/*
 * Service provider whose buildService always returns a new GoogleAuthApiImpl and ignores the
 * requested class.
 */
package com.dranelix.lemonpet.google.api;

import com.dorrolia.core.axis.ServiceProvider;

public final class IGoogleAuthApi$$Proxy implements ServiceProvider<IGoogleAuthApi> {
    @Override
    public IGoogleAuthApi buildService(Class<IGoogleAuthApi> serviceClass) {
        return new GoogleAuthApiImpl();
    }
}
