/*
 * Callback base that receives the whole HttpResponse envelope and its data through onResponse; the
 * inherited onSuccess does nothing.
 */
package app.http.callback;

import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.respon.HttpResponse;

public abstract class ResponseCallback<T> implements Callback<T> {
    @Override
    public void onSuccess(DataFrom from, T data) {
        // no op, 这一层是为了在调用的时候不再接受onSuccess事件，只接受onResponse事件
        // 子类不用实现
    }

    public abstract void onResponse(DataFrom from,HttpResponse<T> response,T data);
}
