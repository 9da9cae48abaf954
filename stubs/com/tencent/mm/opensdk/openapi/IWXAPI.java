/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), whose payments run in the WeChat app, a remote payment
 * service that cannot be had here. Written from this project's callers: see StandInWXAPI.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
