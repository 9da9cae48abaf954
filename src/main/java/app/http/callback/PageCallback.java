/*
 * Callback base for paged results: HttpMaster2 calls onPageSuccess with the data and its PageInfo,
 * and onSuccess here does nothing.
 */
package app.http.callback;

import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.respon.PageInfo;

/**
 * 业务回调接口
 */
public abstract class PageCallback<T> implements Callback<T> {
    @Override
    public void onSuccess(DataFrom from, T data) {
        // no op, 这一层是为了在调用的时候不再接受onSuccess事件，只接受onPageSuccess事件
        // 子类不用实现
    }

    public abstract void onPageSuccess(DataFrom from,T data, PageInfo pageInfo);
}
