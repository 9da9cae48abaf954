/*
 * Shows a small centered dialog that asks the user to turn on the floating-window permission. The
 * static show() builds the dialog and sets up its window before display. onCreate() inflates the
 * layout, binds the views and picks a tip image by the default locale. A confirm click calls the
 * callback's onConfirm() and then closes the dialog, and the overridden dismiss() then calls the
 * callback's dismiss(). After that it calls OverlayPermission.hasGenericOverlay and logs a
 * statistics event.
 */
package cn.com.dranelix.lemonpet.business.floatwindow;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.dranelix.lemonpet.R;

import app.overlay.OverlayPermission;
import app.view2.BaseDialog;
import app.log.sink.StatisticsUtil;

import java.util.Locale;

public class OpenFloatPermissionDialog extends BaseDialog {
    @BindView(R.id.tv_confirm)
    public TextView mTvConfirm;
    @BindView(R.id.float_tip_iv)
    public ImageView mFloatTipIv;
    /**
     * May be null, and each call to it below is null-checked; being final, one dialog reports to a
     * single receiver for its whole life.
     */
    public final Callback listener;


    public OpenFloatPermissionDialog(@NonNull Context context, Callback listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * The window is changed before show(), so the wrap-content size, centering and 0.3 dim apply
     * on first display; if getWindow() returns null the dialog still shows with default window
     * attributes.
     */
    public static void show(Context context, Callback listener) {
        final OpenFloatPermissionDialog dialog = new OpenFloatPermissionDialog(context, listener);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attr.gravity = Gravity.CENTER;
            attr.dimAmount = 0.3f;
            window.setAttributes(attr);//一定要重新设置, 才能生效
            // dimAmount set above only darkens the content behind the dialog while this flag is
            // set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Dialog.cancel() also ends in dismiss(), so an outside-touch cancel reaches
     * listener.dismiss() here too, after the dialog has closed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_open_float_permission);
        // Must follow setContentView, because the binding looks up tv_confirm and float_tip_iv in
        // the inflated layout; mFloatTipIv is null before this.
        ButterKnife.bind(this);
        Locale mLocale = Locale.getDefault();
        // Locale.equals matches language, country and variant exactly: zh, zh_TW and zh_CN get the
        // Chinese image, while zh_HK or en_US get the English one.
        if (mLocale.equals(Locale.CHINESE) ||
                mLocale.equals(Locale.TRADITIONAL_CHINESE) ||
                mLocale.equals(Locale.SIMPLIFIED_CHINESE)) {
            mFloatTipIv.setImageResource(R.drawable.float_window_permission);
        } else {
            mFloatTipIv.setImageResource(R.drawable.float_window_permission_en);
        }
    }

    @OnClick({R.id.tv_confirm})
    public void onViewClick(View view) {
        // On confirm the order is onConfirm(), then dismiss() (which fires listener.dismiss()),
        // then the overlay call and the event, so the callback runs while the dialog is still
        // showing.
        if (view.getId() == R.id.tv_confirm) {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
            OverlayPermission.hasGenericOverlay(getContext());
            StatisticsUtil.onEvent("open_float_permission");
        } else {
            if (listener != null) {
                listener.dismiss();
            }
            dismiss();
        }
    }


    public interface Callback {

        void onConfirm();

        void dismiss();
    }
}
