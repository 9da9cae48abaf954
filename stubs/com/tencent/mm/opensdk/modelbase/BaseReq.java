/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), whose payments run in the WeChat app, a remote payment
 * service that cannot be had here. Written from this project's callers: see StandInWXAPI.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
