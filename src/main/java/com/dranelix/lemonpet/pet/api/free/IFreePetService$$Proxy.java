/*
 * A ServiceProvider that builds a fresh FreePetService on each buildService call and ignores the
 * class argument.
 */
package com.dranelix.lemonpet.pet.api.free;

import com.dorrolia.core.axis.ServiceProvider;
import com.dranelix.lemonpet.petfree.FreePetService;

public final class IFreePetService$$Proxy implements ServiceProvider<IFreePetService> {
    @Override
    public IFreePetService buildService(Class<IFreePetService> clazz) {
        return new FreePetService();
    }
}
