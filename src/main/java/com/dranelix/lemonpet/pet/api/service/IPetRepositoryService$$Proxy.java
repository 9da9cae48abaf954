/*
 * A ServiceProvider that constructs a fresh PetRepositoryService on every buildService call; the
 * class argument is never consulted.
 */
package com.dranelix.lemonpet.pet.api.service;

import com.dorrolia.core.axis.ServiceProvider;
import com.dranelix.lemonpet.newpet.PetRepositoryService;

public final class IPetRepositoryService$$Proxy implements ServiceProvider<IPetRepositoryService> {
    @Override
    public IPetRepositoryService buildService(Class<IPetRepositoryService> clazz) {
        return new PetRepositoryService();
    }
}
