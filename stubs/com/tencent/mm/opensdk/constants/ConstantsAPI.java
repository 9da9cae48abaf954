/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), whose payments run in the WeChat app, a remote payment
 * service that cannot be had here. Written from this project's callers: see StandInWXAPI.
 */
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
