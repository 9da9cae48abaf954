/*
 * Provider for the IGoogleBillingApi service: every buildService call returns a new
 * GoogleBillingApiImpl, whatever class is passed.
 */
package com.dranelix.lemonpet.google.api;

import com.dorrolia.core.axis.ServiceProvider;

public final class IGoogleBillingApi$$Proxy implements ServiceProvider<IGoogleBillingApi> {
    @Override
    public IGoogleBillingApi buildService(Class<IGoogleBillingApi> serviceClass) {
        return new GoogleBillingApiImpl();
    }
}
