/*
 * Service factory for IPetInfoService; each buildService call ignores the requested class and
 * returns a new PetInfoService.
 */
package com.dranelix.lemonpet.petfree.petservice.info;

import com.dorrolia.core.axis.ServiceProvider;

public final class IPetInfoService$$Proxy implements ServiceProvider<IPetInfoService> {
  @Override
  public IPetInfoService buildService(Class<IPetInfoService> serviceClazz) {
    return new PetInfoService();
  }
}
