/*
 * Builds a new LoginServiceImpl on every buildService call for the ILoginService provider.
 */
package com.dorrolia.loginaboard.api

import com.dorrolia.core.axis.ServiceProvider
import com.dorrolia.loginaboard.LoginServiceImpl

class `ILoginService$$Proxy` : ServiceProvider<ILoginService> {

    override fun buildService(cls: Class<ILoginService>): ILoginService {
        return LoginServiceImpl()
    }

}
