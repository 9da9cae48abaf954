/*
 * Startup task registered against StartUpTask that initializes the startup manager and then starts
 * it, in that order.
 */
package cn.com.dranelix.lemonpet.services.impl;

import androidx.annotation.Keep;

import cn.com.dranelix.lemonpet.business.startup.pop.StartUpManager;

import com.dorrolia.annotation.ServiceRegister;
import com.dranelix.lemonpet.api.StartUpTask;

@Keep
@ServiceRegister(serviceInterface = StartUpTask.class)
public final class StartUpService implements StartUpTask {

    @Override
    public void startUp() {
        StartUpManager.INSTANCE.init();
        StartUpManager.INSTANCE.start();
    }

}
