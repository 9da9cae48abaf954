/*
 * Stand-in for CrashReport of the Bugly crash-report SDK (com.tencent.bugly:crashreport). The real
 * package is served, but it uploads to a remote service from its first call, which cannot run
 * here. Written from this project's callers: exceptions handed to it are written to the device
 * log (tag "CrashReport") and sent nowhere.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    private static final String TAG = "CrashReport";

    public static class UserStrategy {
        boolean uploadProcess = true;
        String appChannel;

        public UserStrategy(Context context) {
        }

        public UserStrategy setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
            return this;
        }

        public UserStrategy setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }
    }

    private static UserStrategy strategy;

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy userStrategy) {
        strategy = userStrategy;
        Log.i(TAG, "init appId=" + appId + " debug=" + isDebug
                + (userStrategy == null ? "" : " channel=" + userStrategy.appChannel));
    }

    public static void postCatchedException(Throwable error) {
        if (strategy != null && !strategy.uploadProcess) {
            return;
        }
        Log.e(TAG, "caught exception", error);
    }
}
