/*
 * Stand-in for UMConfigure of the Umeng analytics SDK (com.umeng.umsdk:common), which no registry
 * reachable here serves and which reports to a remote service. Written from this project's
 * callers: init keeps the app key and channel on this device; nothing is sent anywhere.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    /** The app key given to the last init, null before it. */
    public static String sAppkey;
    static String sChannel;
    static boolean sLogEnabled;

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        sAppkey = appkey;
        sChannel = channel;
        if (sLogEnabled) {
            Log.d("UMConfigure", "init appkey=" + appkey + " channel=" + channel + " deviceType=" + deviceType);
        }
    }
}
