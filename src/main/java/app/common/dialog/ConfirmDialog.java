/*
 * A centered, wrap-content confirm dialog with a dimmed backdrop that shows either a text or an
 * image confirm target and reports confirmation through a DialogInterface.OnClickListener.
 * onCreate inflates dialog_confirm, binds textView and imageView, and routes three views to
 * onClick. Cancel dismisses the dialog; confirm calls the listener.
 */
package app.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.view2.BaseDialog;
import cn.com.dranelix.lemonpet.R;

//确认窗口
public class ConfirmDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Set through setConfirmListener; while it is null, confirm taps do nothing.
     */
    public DialogInterface.OnClickListener confirmListener;
    public TextView textView;
    public ImageView imageView;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public void setConfirmListener(DialogInterface.OnClickListener confirmListener){
        this.confirmListener = confirmListener;
    }

    /**
     * textView and imageView are assigned only in onCreate, so this must run after the dialog is
     * created. Image mode hides tv_confirm, which leaves fl_confirm as the confirm target.
     */
    public void setImageMode(boolean enableImageMode){
        if(enableImageMode){
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }else{
            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fl_cancel:
                dismiss();
                break;
            // Both confirm views pass this dialog and the fixed value 1 to the listener. The
            // dialog stays open, so the listener decides whether to dismiss it.
            case R.id.fl_confirm:
            case R.id.tv_confirm:
                if(confirmListener != null){
                    confirmListener.onClick(this, 1);
                }
                break;
            // Any other id also dismisses.
            default:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributeParams = window.getAttributes();
            attributeParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attributeParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributeParams.gravity = Gravity.CENTER;
            attributeParams.dimAmount = 0.3f; // 高亮 0.0 暗 1.0
            window.setAttributes(attributeParams);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 屏幕变暗
        }
        // Touching outside the window cancels the dialog.
        this.setCanceledOnTouchOutside(true);

        textView = findViewById(R.id.tv_confirm);
        imageView = findViewById(R.id.iv_image);

        findViewById(R.id.fl_cancel).setOnClickListener(this);
        textView.setOnClickListener(this);
        findViewById(R.id.fl_confirm).setOnClickListener(this);
    }
}
