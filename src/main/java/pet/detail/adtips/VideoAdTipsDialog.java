/*
 * Centered, full-width dialog showing a content text with cancel and confirm buttons, all texts
 * taken from a VideoAdDialogData. Companion.show builds it, sets its window to dim the background,
 * attaches data and listener, shows it and logs a show event. Each button click logs an event
 * labeled with that button's text and then forwards to the listener.
 */
package pet.detail.adtips;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.log.sink.StatisticsUtil;

import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.detail.VideoAdDialogData;

import app.view2.BaseDialog;

/**
 * Video ad tips dialog
 */
public final class VideoAdTipsDialog extends BaseDialog {
    
    public static final Companion Companion = new Companion();
    
    public AdDialogListener listener;
    public VideoAdDialogData dialogData;


    public VideoAdTipsDialog(Context context) {
        super(context);
    }

    public final AdDialogListener getListener() {
        return listener;
    }

    public final VideoAdDialogData getDialogData() {
        return dialogData;
    }


    public final void setListener(AdDialogListener listener) {
        this.listener = listener;
    }

    public final void setDialogData(VideoAdDialogData dialogData) {
        this.dialogData = dialogData;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dialogData must be set before the dialog is shown, because creation reads it without a
        // null check; Companion.show sets it first.
        setContentView(R.layout.dialog_pet_detail_ad_tips);
        
        // 取消按钮
        findViewById(R.id.mTvBtnCancel).setOnClickListener(v -> {
            // Logged before the listener is called, with the button's displayed text as label.
            StatisticsUtil.onEventWithLabel("pet_detail_ad_tips_dialog_cancel_btn_click", dialogData.getCancelText());

            if (listener != null) {
                listener.onCancel(this);
            }
        });
        
        // 确定按钮
        findViewById(R.id.mTvBtnOk).setOnClickListener(v -> {
            StatisticsUtil.onEventWithLabel("pet_detail_ad_tips_dialog_ok_btn_click", dialogData.getOkText());

            if (listener != null) {
                listener.onConfirm(this);
            }
        });
        
        // 初始化内容
        TextView tvContent = findViewById(R.id.mTvContent);
        tvContent.setText(dialogData.getContent());
        TextView tvBtnCancel = findViewById(R.id.mTvBtnCancel);
        tvBtnCancel.setText(dialogData.getCancelText());
        TextView tvBtnOk = findViewById(R.id.mTvBtnOk);
        tvBtnOk.setText(dialogData.getOkText());
    }

    /**
     * Entry point held in the static Companion field, used instead of constructing the dialog
     * directly.
     */
    public static final class Companion {

        /**
         * 显示弹窗
         */
        public final void show(Context context, VideoAdDialogData dialogData, AdDialogListener listener) {
            VideoAdTipsDialog dialog = new VideoAdTipsDialog(context);

            // Window attributes are applied before show; dimAmount 0.3 on a 0 to 1 scale sets how
            // dark the background becomes, and FLAG_DIM_BEHIND turns dimming on.
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = android.view.Gravity.CENTER;
                params.dimAmount = 0.3f;
                window.setAttributes(params);
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }

            // An outside touch or a back press also cancels the dialog.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.setDialogData(dialogData);
            dialog.setListener(listener);
            dialog.show();

            StatisticsUtil.onEvent("pet_detail_ad_tips_dialog_show");
        }
    }
}
