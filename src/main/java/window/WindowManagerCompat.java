package window;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import cn.com.dranelix.appbase.env.RuntimeContext;

/**
 * The window route that needs no overlay permission: a toast-type window, which Android accepts
 * from apps only before 7.1. On later releases canShowWindow is false and callers take another
 * route.
 */
public final class WindowManagerCompat {
    public static WindowManager windowManager;

    public static void initStrategy() {
        if (windowManager == null) {
            windowManager = (WindowManager) RuntimeContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
    }

    public static boolean canShowWindow(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1;
    }

    public static void addView(View view, WindowManager.LayoutParams params) {
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
        windowManager.addView(view, params);
    }

    public static void updateViewLayout(View view, WindowManager.LayoutParams params) {
        windowManager.updateViewLayout(view, params);
    }

    public static void removeView(View view) {
        windowManager.removeView(view);
    }
}
