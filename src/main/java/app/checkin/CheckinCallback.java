/*
 * Handles the reply to the check-in request. On success it records the fetch time, caches the info
 * in CheckinRepository and passes it to the wrapped function. On error it only shows a long toast.
 */
package app.checkin;

import app.http.callback.Callback;
import app.net.error.ErrorInfo;
import app.common.ToastUtil;
import app.jalveza.RateDialogPrefs;

import cn.com.dranelix.lemonpet.business.checkin.pojo.CheckinInfo;
import cn.com.dranelix.network.DataFrom;

import kotlin.jvm.functions.Function1;

public final class CheckinCallback implements Callback<CheckinInfo> {
    public final Function1 callback;

    public CheckinCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(DataFrom from, CheckinInfo data) {
        // The time is saved before caching so the repository's same-day check can serve this value
        // on later fetches.
        RateDialogPrefs.instance.saveCheckInInfoTime();
        CheckinRepository.checkinInfo = data;
        this.callback.invoke(data);
    }

    @Override
    public void onError(DataFrom from, ErrorInfo errorInfo) {
        ToastUtil.showLongMessage(errorInfo != null ? errorInfo.message : null);
    }
}
