package app.http.callback;

import app.net.error.ErrorInfo;

import cn.com.dranelix.network.DataFrom;

/**
 * interface HttpMaster通用的回调接口
 */
public interface Callback<T> {
    /**
     * 请求成功处理
     *
     * @param from  数据来源 缓存/流量
     * @param data 网络的响应内容
     */
    void onSuccess(DataFrom from, T data);

    /**
     * 请求错误处理
     *
     * @param from  数据来源 缓存/流量
     * @param error 错误的信息
     */
    void onError(DataFrom from, ErrorInfo error);
}
