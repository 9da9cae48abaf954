/*
 * Contract for a bundle lookup by message and a request whose result goes to an IResultListener.
 */
package app.core.manager;

import android.os.Bundle;

import cn.com.dranelix.genericframework.basic.IResultListener;

public interface Navigator {

    /**
     * 获取数据
     */
    Bundle fetchBundle(final String msg, final Bundle bundle);

    /**
     * 请求接口
     */
    void sendAsync(final String id, final Bundle bundle, final IResultListener listener);
}
