/*
 * Shows a centered, dimmed dialog where the user types a friend ID and submits it to the server.
 * show builds the dialog and sets up its window before displaying it. onCreate inflates the
 * layout, binds the views through ButterKnife and wires the close icon. A confirm tap checks the
 * input, hides the keyboard and calls bindFriend, whose callback toasts the result and dismisses
 * the dialog on success.
 */
package cn.com.dranelix.lemonpet.business.personal.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;

import app.util.KeyboardUtils;
import app.view2.BaseDialog;
import app.revenue.request.SubmitReportRequest;
import app.http.callback.Callback;
import app.net.error.ErrorInfo;
import app.common.ToastUtil;
import app.log.sink.StatisticsUtil;

public class BindFriendDialog extends BaseDialog {

    @BindView(R.id.iv_close)
    public ImageView mCloseIv;
    @BindView(R.id.et_bind_code)
    public EditText mBindCodeEt;
    @BindView(R.id.tv_title)
    public TextView mTitleTv;
    @BindView(R.id.tv_confirm)
    public TextView mConfirmTv;
    /**
     * Kept only so KeyboardUtils can hide the keyboard when confirm is tapped.
     */
    public Activity activity;

    public BindFriendDialog(Activity context) {
        super(context);
        activity = context;
    }

    /**
     * The window attributes are changed before show. The dialog first appears full width, as tall
     * as its content and centered, with the screen behind dimmed to 0.3. Touches outside the
     * dialog do not close it.
     */
    public static void show(Activity context){

        final Dialog dialog1 = new BindFriendDialog(context);
        Window window = dialog1.getWindow();

        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.dimAmount = 0.3f;
            window.setAttributes(layoutParams);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        dialog1.setCanceledOnTouchOutside(false);
        dialog1.show();

    }

    public void bindFriend(String code) {

        SubmitReportRequest request = new SubmitReportRequest(code);

        HttpMaster.INSTANCE.request(request, new Callback<String>() {
            @Override
            public void onError(DataFrom dataFrom, ErrorInfo errorInfo) {
                // Errors are toasted only when they come from the network; other sources fail
                // silently. The error's message is used, with the retry text passed as the
                // default.
                if (dataFrom == DataFrom.Net) {
                    ToastUtil.showLongToast(ErrorInfo.getMessageOrDefault(errorInfo, "绑定失败，请重试！"));
                }
            }

            @Override
            public void onSuccess(DataFrom dataFrom, String s) {
                // If the dialog was closed before the reply arrived, success passes silently with
                // no toast, and the returned string is never used.
                if (isShowing()) {
                    dismiss();
                    ToastUtil.showLongText("绑定好友成功！");
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_friend);
        // Binding must come after setContentView, because ButterKnife looks the views up in the
        // dialog's content. The confirm click is wired here too.
        ButterKnife.bind(this);

        StatisticsUtil.onEventWithLabel("dialog_name", BindFriendDialog.class.getName());

        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {

        // The text is not trimmed, so input made only of spaces passes the empty check and is sent
        // exactly as typed.
        String trim = mBindCodeEt.getText().toString();
        if (TextUtils.isEmpty(trim)) {
            ToastUtil.showLongMessage("请输入好友ID");
            return;
        }

        KeyboardUtils.hideKeyboard(activity, mBindCodeEt);

        bindFriend(trim);

    }
}
