package cn.com.dranelix.lemonpet.business.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrolia.core.axis.Axis;
import com.dranelix.appbase.widget.RateUsStarLayout;
import com.dranelix.lemonpet.pet.api.free.IFreePetService;

import app.util.AppSettingsLauncher;
import app.view2.BaseDialog;
import app.common.ToastUtil;
import app.jalveza.RateDialogPrefs;

/**
 * Star rating dialog: 5 stars opens the market; fewer stars go to feedback or a toast.
 */
public class RateMeDialog extends BaseDialog {

    @BindView(2131297078)
    public RateUsStarLayout mRateUsStarLayout;
    @BindView(2131297815)
    public TextView mTvConfirm;
    public boolean showFeedback;
    public String message;


    public RateMeDialog(Context context, String message, boolean showFeedback) {
        super(context);
        this.showFeedback = showFeedback;
        this.message = message;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493254);
        ButterKnife.bind(this);
        TextView tvComplete = findViewById(2131297816);
        // A null or empty message falls back to the default string resource.
        if (TextUtils.isEmpty(message)) {
            tvComplete.setText(2131821288);
        } else {
            tvComplete.setText(message);
        }

        // Confirm stays hidden while no star is picked (position 0).
        mRateUsStarLayout.listener = position -> updateConfirmVisibility(position);


    }


    private void updateConfirmVisibility(int position) {
        if (position == 0) {
            mTvConfirm.setVisibility(View.GONE);
        } else {
            mTvConfirm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Window attributes are set before show(). Tapping outside does not cancel; only the two bound
     * buttons close it.
     */
    public static void showRateDialog(Context context, String message, boolean showFeedback) {
        Dialog dialog = new RateMeDialog(context, message, showFeedback);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            params.dimAmount = 0.3f;
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @OnClick({2131297815, 2131296932})
    public void onViewClick(View view) {
        if (view.getId() == 2131297815) {
            // Set on every confirm, whatever the star count.
            RateDialogPrefs.INSTANCE.setGoMarket(true);
            if (mRateUsStarLayout.checkedPosition == 5) {
                AppSettingsLauncher.INSTANCE.openMarket(getContext());
            } else {
                // With showFeedback on but no IFreePetService registered, the dialog just closes.
                if (showFeedback) {
                    if (Axis.Companion.getService(IFreePetService.class) != null) {
                        Axis.Companion.getService(IFreePetService.class).feedbackFragment(mRateUsStarLayout.checkedPosition);
                    }
                } else {
                    ToastUtil.showResToast(2131821291);
                }
            }
            dismiss();
        } else {
            dismiss();
        }
    }


}
