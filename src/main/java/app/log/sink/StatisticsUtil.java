/*
 * Sends analytics calls to MobclickAgent only while the static enabled flag is set; otherwise it
 * writes the same event to the debug log. The flag starts false, so nothing is reported until
 * setEnabled(true) is called. Events use the context from RuntimeContext, while page and resume
 * tracking use what the caller passes in.
 */
package app.log.sink;

import android.content.Context;
import android.text.TextUtils;

import app.util.Logger;

import cn.com.dranelix.appbase.env.RuntimeContext;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 统计工具
 */
public class StatisticsUtil {
    public static final StatisticsUtil INSTANCE = new StatisticsUtil();
    /**
     * Read on every call, so switching it takes effect for the next event without any other setup.
     */
    public static boolean enabled;

    public static void setEnabled(boolean enabled) {
        StatisticsUtil.enabled = enabled;
    }

    public static void onEvent(String eventID) {
        if (enabled) {
            MobclickAgent.onEvent(RuntimeContext.getContext(), eventID);
        } else {
            Logger.d("StatisticsUtil", "onEvent# eventID = " + eventID);
        }
    }

    public static void onEventWithLabel(String eventID, String label) {
        // When the label is empty the event is only logged, even if reporting is enabled, and is
        // never sent without its label.
        if (enabled && !TextUtils.isEmpty(label)) {
            MobclickAgent.onEvent(RuntimeContext.getContext(), eventID, label);
        } else {
            Logger.d("StatisticsUtil", "onEvent# eventID = " + eventID + ", label = " + label);
        }
    }

    /** Same as onEventWithLabel. */
    public static void report(String eventID, String label) {
        // Delegates directly, so it follows the same empty-label rule.
        onEventWithLabel(eventID, label);
    }

    public static void onEventWithMap(String eventID, HashMap<String, String> map) {
        if (enabled) {
            MobclickAgent.onEvent(RuntimeContext.getContext(), eventID, map);
        } else {
            // The disabled path calls map.toString(), so a null map throws here; the enabled path
            // passes the map straight to MobclickAgent.
            Logger.d("StatisticsUtil", "onEvent# eventID = " + eventID + ", map = " + map.toString());
        }
    }


    /**
     * 页面调用，输入页面参数，页面统计使用
     */
    public static void onResume(Context context) {
        // Unlike the event methods, onResume and onPause log nothing when reporting is disabled.
        if (enabled) {
            MobclickAgent.onResume(context);
        }
    }

    /**
     * 页面调用，输出页面参数，页面统计使用
     */
    public static void onPause(Context context) {
        if (enabled) {
            MobclickAgent.onPause(context);
        }
    }

    public static void onPageEnd(Class<?> page) {
        if (enabled) {
            MobclickAgent.onPageEnd(page.getName());
        } else {
            Logger.d("StatisticsUtil", "onEvent# onPageEnd = " + page.getName());
        }
    }

    public static void onPageStart(Class<?> page) {
        if (enabled) {
            MobclickAgent.onPageStart(page.getName());
        } else {
            Logger.d("StatisticsUtil", "onEvent# onPageStart = " + page.getName());
        }
    }

}
