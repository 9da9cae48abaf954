/*
 * Shows toasts that use a custom layout inflated with the application context. The convenience
 * methods each call initToast first, which builds a new Handler, Toast and view and stores them in
 * the static fields. They then set the text and duration through showResToastWithDuration or
 * showBottomToast, which show that toast. Those two are also public, and they use whatever
 * initToast last built, so initToast must have run before a direct call.
 */
package app.common;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.util.display.ScreenUtil;

import cn.com.dranelix.appbase.env.RuntimeContext;

import com.dranelix.appbase.R;

public class ToastUtil {
    /**
     * These are rebuilt by each initToast call, so they always refer to the most recently created
     * toast and its text view.
     */
    public static Toast toast;
    public static TextView toastTextView;
    public static Handler handler;

    public static void initToast() {
        handler = new Handler(Looper.getMainLooper());
        toast = new Toast(RuntimeContext.getApplicationContext());

        LayoutInflater inflate = LayoutInflater.from(RuntimeContext.getApplicationContext());
        View v = inflate.inflate(R.layout.app_toast_layout, null);

        toastTextView = (TextView) v.findViewById(R.id.toast_text_tv);
        toast.setView(v);
    }

    /**
     * Uses LENGTH_LONG, the same as showResToastLong and showLongResToast.
     */
    public static void showResToast(int resId) {
        initToast();
        showResToastWithDuration(resId, Toast.LENGTH_LONG);
    }

    public static void showResToastLong(int resId) {
        initToast();
        showResToastWithDuration(resId, Toast.LENGTH_LONG);
    }

    public static void showShortToast(String msg) {
        initToast();
        showBottomToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        initToast();
        showBottomToast(msg, Toast.LENGTH_LONG);
    }

    public static void showLongResToast(int resId) {
        initToast();
        showResToastWithDuration(resId, Toast.LENGTH_LONG);
    }

    public static void showLongText(String msg) {
        initToast();
        showBottomToast(msg, Toast.LENGTH_LONG);
    }

    /** Same as showLongMessage. */
    public static void show(String msg) {
        showLongMessage(msg);
    }

    public static void showLongMessage(String msg) {
        initToast();
        showBottomToast(msg, Toast.LENGTH_LONG);
    }

    public static void showResToastWithDuration(int resId, int duration) {
        // No gravity is set here, so resource toasts appear at the platform's default position.
        toastTextView.setText(resId);
        toast.setDuration(duration);
        toast.show();
    }

    // Shown at the bottom, raised by a quarter of the screen height.
    public static void showBottomToast(String msg, int duration) {
        toastTextView.setText(msg);
        toast.setDuration(duration);
        // With a 2000 px screen height, the toast sits 500 px above the bottom edge; the cast
        // drops any fraction.
        toast.setGravity(Gravity.BOTTOM, 0, (int) (ScreenUtil.getScreenHeight() * 0.25));
        toast.show();
    }
}
