/*
 * Shows a centered, dimmed dialog with a title, a message and an optional positive button. The
 * setters only store values in fields. onCreate then inflates the layout, binds the views and
 * copies those values into them once. A positive click goes to the listener if one is set;
 * otherwise it closes the dialog.
 */
package cn.com.dranelix.lemonpet.business.personal.mine.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.dranelix.lemonpet.R;
import app.view2.BaseDialog;

public class GoOtherAppDialog extends BaseDialog {

    public String titleText;
    public String messageText;
    public String positiveText;
    public DialogInterface.OnClickListener positiveListener;
    @BindView(R.id.message_tv)
    public TextView mMessageTv;
    @BindView(R.id.positive_tv)
    public TextView mPositiveTv;
    @BindView(R.id.title_tv)
    public TextView mTitleTv;

    public GoOtherAppDialog(Context context) {
        super(context);
    }

    /**
     * Passing null text hides the button when the dialog is created; the listener is stored as
     * given.
     */
    public void setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) {
        this.positiveListener = listener;
        this.positiveText = positiveText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_happy_bounty);
        // Binding must follow setContentView, because the lookups search the views that call just
        // inflated.
        ButterKnife.bind(this);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Full width, wrapped height, centered; dimAmount 0.3 only takes effect once
            // FLAG_DIM_BEHIND is added below.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.dimAmount = 0.3f;
            window.setAttributes(layoutParams);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }


        // These fields are read only here, so setters called after the dialog is created don't
        // change what is shown.
        mTitleTv.setText(titleText);
        mMessageTv.setText(messageText);
        mPositiveTv.setText(positiveText);
        mPositiveTv.setVisibility(positiveText == null ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.positive_tv)
    public void onViewClicked(View view) {
        // Without a listener the button only closes the dialog
        if (positiveListener != null) {
            if (view.getId() == R.id.positive_tv) {
                // With a listener set, the dialog stays open unless the listener dismisses it.
                positiveListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            }
        } else {
            dismiss();
        }
    }
}
