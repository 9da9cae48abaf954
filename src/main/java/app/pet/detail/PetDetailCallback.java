/*
 * Adapts the HTTP callback to a single Kotlin function, which receives the detail list on success
 * or null on error.
 */
package app.pet.detail;

import cn.com.dranelix.network.DataFrom;

import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;

import app.common.ToastUtil;

import app.http.callback.Callback;

import app.net.error.ErrorInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * 请求Pet详情数据的回调
 */
public final class PetDetailCallback implements Callback<List<? extends PetDetailBean>> {
    public final Function1<? super List<? extends PetDetailBean>, Unit> callback;

    public PetDetailCallback(Function1<? super List<? extends PetDetailBean>, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onError(DataFrom source, ErrorInfo errorInfo) {
        // The toast shows the error message, or null text when no error info came. The caller then
        // gets null, so it must handle a failed load.
        ToastUtil.showLongMessage(errorInfo != null ? errorInfo.message : null);
        callback.invoke(null);
    }

    @Override
    public void onSuccess(DataFrom source, List<? extends PetDetailBean> data) {
        callback.invoke(data);
    }
}
