/*
 * Handles the server's answer to a third-party login request started by AccountModel.loginByThird.
 * On success it tells the listener, saves the returned entity through AccountModel, builds a
 * session Account, sets SUCCESS and posts a login notification. On error it tells the listener,
 * sets FAILED and records a statistic with the error code and message. The start time it holds
 * only feeds the duration log.
 */
package app.auth.account;

import cn.com.dranelix.network.DataFrom;

import com.dorrolia.auth.AuthState;
import com.dorrolia.loginaboard.api.IUserLoginListener;
import com.dorrolia.loginaboard.api.pojo.UserOauthEntity;

import app.auth.session.Account;
import app.auth.session.SessionManager;
import app.core.manager.Framework;
import app.core.manager.Notification2;
import app.http.callback.Callback;
import app.log.sink.StatisticsUtil;
import app.common.LogUtil;
import app.net.error.ErrorInfo;
import app.util.Logger;

public final class ThirdLoginCallback implements Callback<UserOauthEntity> {
    public final long startTime;
    public final IUserLoginListener listener;

    @Override
    public void onSuccess(DataFrom dataFrom, UserOauthEntity p1) {
        LogUtil.logDuration("request_login_time", startTime, "\u6210\u529f");
        StatisticsUtil.onEventWithLabel("request_login_result", "\u6210\u529f");
        Logger.log("AccountModel", p1 != null ? p1.toString() : null);
        // A null entity is logged and counted as a success but changes no state and does not call
        // the listener. The auth state then stays LOGINING.
        if (p1 != null) {
            IUserLoginListener listener = this.listener;
            if (listener != null) {
                // The listener runs before the entity is saved and the session is set, so inside
                // onLoginSuccess the session still holds the previous account.
                listener.onLoginSuccess(p1);
            }
            AccountModel.INSTANCE.saveOauthEntity(p1);
            Logger.log("AccountModel", "ThirdLoginProtocol " + p1);
            Account account = new Account(p1.user_id, p1.token, p1.nick_name, p1.avatar);
            SessionManager manager = SessionManager.instance;
            manager.setAccount(account);
            manager.setAuthState(AuthState.SUCCESS);
            Framework.getInstance().getNotificationCenter().post(Notification2.create("notification_login"));
        }
    }

    @Override
    public void onError(DataFrom dataFrom, ErrorInfo error) {
        LogUtil.logDuration("request_login_time", startTime, "\u5931\u8d25");
        Logger.log("AccountModel", error != null ? error.message : null);
        Logger.log("AccountModel", "\u7b2c\u4e09\u65b9\u767b\u5f55\u5931\u8d25");
        IUserLoginListener listener = this.listener;
        if (listener != null) {
            listener.onLoginFailed(error);
        }
        SessionManager.instance.setAuthState(AuthState.FAILED);
        // The label is a fixed prefix, then the code, then the message. For example, code 401 with
        // message "bad" ends in "code: 401 msg: bad". A null error or message leaves those parts
        // empty.
        StringBuilder builder = new StringBuilder().append("\u5931\u8d25\uff1acode: ");
        String msg = "";
        builder.append(error != null ? (Object) Integer.valueOf(error.code) : "").append(" msg: ");
        if (error != null && error.message != null) {
            msg = error.message;
        }
        StatisticsUtil.onEventWithLabel("request_login_result", builder.append(msg).toString());
    }

    public ThirdLoginCallback(long startTime, IUserLoginListener listener) {
        this.startTime = startTime;
        this.listener = listener;
    }
}
