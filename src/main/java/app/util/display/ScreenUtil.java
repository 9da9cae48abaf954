/*
 * Reports screen and status bar sizes in pixels. On API 17 (JELLY_BEAN_MR1) and above, the real
 * size comes from the default display's getRealMetrics, which counts the area of on-screen
 * navigation keys. Below that level, or when no WindowManager is returned, it falls back to the
 * application resources' display metrics. Every method here except the status bar lookup takes its
 * context from RuntimeContext, so that context must be ready before they run.
 */
package app.util.display;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.com.dranelix.appbase.env.RuntimeContext;

public class ScreenUtil {
    /**
     * 真实屏幕宽度，真实屏幕高度一般指没有去掉底部虚拟菜单栏（底部虚拟键盘）时屏幕的大小
     */
    public static int getRealScreenHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) RuntimeContext.getContext().getSystemService(
                    Context.WINDOW_SERVICE);
            if (wm != null) {
                // getRealMetrics fills the metrics object passed in, rather than returning a new
                // one.
                wm.getDefaultDisplay().getRealMetrics(metrics);
                return metrics.heightPixels;
            } else {
                return getScreenHeight();
            }
        } else {
            return getScreenHeight();
        }
    }

    /**
     * 真实屏幕宽度，真实屏幕高度一般指没有去掉底部虚拟菜单栏（底部虚拟键盘）时屏幕的大小
     */
    public static int getRealScreenWidth() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();

            WindowManager wm = (WindowManager) RuntimeContext.getContext().getSystemService(
                    Context.WINDOW_SERVICE);
            if (wm != null) {
                wm.getDefaultDisplay().getRealMetrics(metrics);
                return metrics.widthPixels;
            } else {
                return getScreenWidth();
            }
        } else {
            return getScreenWidth();
        }
    }

    public static int getScreenHeight() {
        return RuntimeContext.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return RuntimeContext.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // status_bar_height is a framework dimen found by name at runtime. An id of 0 means it was
        // not found, and the height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
