/*
 * Starts a domain request on the shared domain config, then calls onNext as soon as requestDomain
 * returns, if a callback was given.
 */
package app.install.check;

import android.content.Context;

import app.config.DomainConfig;

public class SettingsInstallCheck implements InstallCheck {
    @Override
    public void handle(Context context, InstallCheck.Callback callback) {
        DomainConfig.INSTANCE.requestDomain();

        if (callback != null) {
            callback.onNext();
        }
    }
}
