/*
 * Supplies the IMineService implementation to the service lookup by building a new MineServiceImpl
 * on each buildService call.
 */
package com.dranelix.lemonpet.pet.mine;

import app.mine.MineServiceImpl;

import com.dorrolia.core.axis.ServiceProvider;

public final class IMineService$$Proxy implements ServiceProvider<IMineService> {
  @Override
  public IMineService buildService(Class<IMineService> paramClass) {
    return new MineServiceImpl();
  }
}
