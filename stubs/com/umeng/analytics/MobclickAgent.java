/*
 * Stand-in for MobclickAgent of the Umeng analytics SDK (com.umeng.umsdk:analytics), which no
 * registry reachable here serves and which reports to a remote service. Written from this
 * project's callers: every event and page visit is recorded to the device log (tag "MobclickAgent")
 * and sent nowhere.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public enum PageMode {
        LEGACY_AUTO
    }

    private static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "event " + eventId + " label=" + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Log.i(TAG, "event " + eventId + " " + attributes);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + (context == null ? null : context.getClass().getName()) + " mode=" + pageMode);
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + (context == null ? null : context.getClass().getName()));
    }

    public static void onPageStart(String page) {
        Log.i(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.i(TAG, "page end " + page);
    }
}
