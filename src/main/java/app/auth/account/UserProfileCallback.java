/*
 * Completes a profile request from AccountModel.requestUserProfile. On success it first merges the
 * profile into the cached entity, then posts the optional named notification and forwards to the
 * caller's callback, so both already see the saved data. An error with code TOKEN_INVALID logs out
 * before the error is forwarded. Each outcome logs its duration from the start time and records a
 * result statistic.
 */
package app.auth.account;

import cn.com.dranelix.network.DataFrom;

import com.dorrolia.loginaboard.api.pojo.UserProfile;

import app.core.manager.Framework;
import app.core.manager.Notification2;
import app.http.callback.Callback;
import app.http.master.ErrorCodes;
import app.log.sink.StatisticsUtil;
import app.common.LogUtil;
import app.net.error.ErrorInfo;

public final class UserProfileCallback implements Callback<UserProfile> {
    public final long startTime;
    public final String notificationName;
    public final Callback<UserProfile> callback;

    @Override
    public void onSuccess(DataFrom dataFrom1, UserProfile p1) {
        LogUtil.logDuration("request_user_info_time", startTime, "\u6210\u529f");
        AccountModel.INSTANCE.updateProfile(p1);
        // A null name posts nothing.
        if (notificationName != null) {
            Framework.getInstance().getNotificationCenter().post(Notification2.create(notificationName));
        }
        Callback<UserProfile> callback = this.callback;
        if (callback != null) {
            callback.onSuccess(dataFrom1, p1);
        }
        StatisticsUtil.onEventWithLabel("request_user_info_result", "\u6210\u529f");
    }

    @Override
    public void onError(DataFrom dataFrom, ErrorInfo error) {
        LogUtil.logDuration("request_user_info_time", startTime, "\u5931\u8d25");
        StatisticsUtil.onEventWithLabel("request_user_info_result", "\u5931\u8d25");
        // Logout happens before forwarding, so the caller's onError sees a signed-out session.
        if (error != null && error.code == ErrorCodes.TOKEN_INVALID) {
            AccountModel.INSTANCE.logout();
        }
        Callback<UserProfile> callback = this.callback;
        if (callback != null) {
            callback.onError(dataFrom, error);
        }
    }

    public UserProfileCallback(long startTime, String notificationName, Callback<UserProfile> callback) {
        this.startTime = startTime;
        this.notificationName = notificationName;
        this.callback = callback;
    }
}
