/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), whose payments run in the WeChat app, a remote payment
 * service that cannot be had here. Written from this project's callers: see StandInWXAPI.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;

    public abstract int getType();
}
