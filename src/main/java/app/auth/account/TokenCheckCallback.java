/*
 * Turns the token-validation reply into a boolean for AccountModel.checkTokenValid: any success
 * gives true and any error gives false. Only an error whose code is TOKEN_INVALID also logs the
 * user out, and other failures keep the session.
 */
package app.auth.account;

import cn.com.dranelix.network.DataFrom;

import app.http.callback.Callback;
import app.http.master.ErrorCodes;
import app.net.error.ErrorInfo;
import app.util.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TokenCheckCallback implements Callback<String> {
    public final Function1<? super Boolean, Unit> callback;

    @Override
    public void onError(DataFrom dataFrom, ErrorInfo error) {
        Logger.log("AccountModel", "check token failed");
        Function1<? super Boolean, Unit> callback = this.callback;
        if (callback != null) {
            // False is reported before any logout, so the callback runs while the account is still
            // present.
            callback.invoke(Boolean.FALSE);
        }
        if (error != null && error.code == ErrorCodes.TOKEN_INVALID) {
            Logger.log("AccountModel", "check token failed and clear cache");
            AccountModel.INSTANCE.logout();
        }
    }

    @Override
    public void onSuccess(DataFrom dataFrom, String result) {
        Logger.log("AccountModel", "check token success");
        Function1<? super Boolean, Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke(Boolean.TRUE);
        }
    }

    public TokenCheckCallback(Function1<? super Boolean, Unit> callback) {
        this.callback = callback;
    }
}
