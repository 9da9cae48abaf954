package cn.com.dranelix.lemonpet.business.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;

import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper;

import app.util.KeyboardUtils;
import app.revenue.request.SubmitFeedbackRequest;
import app.core.manager.Framework;
import app.core.manager.Notification2;
import app.http.callback.Callback;
import app.net.error.ErrorInfo;
import app.ui.base.BaseToolbar;

import app.common.ToastUtil;

public class ChangeNicknameFragment extends BaseFragmentWrapper {

  @BindView(R.id.et_nickname) public EditText mNicknameEt;
  @BindView(R.id.tv_confirm_change) public TextView mConfirmChangeTv;

  public String nickname;

  @Override public void onCreateContent(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    setContentLayout(R.layout.fragment_change_nickname);

    // The original nickname, kept to detect an unchanged submission; if the argument is missing it
    // is null and every submission goes to the server.
    nickname = getFragmentData().getString("arg_nickname");
    mNicknameEt.setText(nickname);
  }

  @Override public void configureToolbar(BaseToolbar toolbar) {
    super.configureToolbar(toolbar);
    toolbar.setTitle("昵称修改");
  }

  public final void submitNickname(String nickname) {
    KeyboardUtils.hideSoftInput(getActivity());
    // Only the trimmed text is compared; the request and notification carry the text as entered.
    if (nickname.trim().equals(this.nickname)) {
      finishHostIfIdle();
      ToastUtil.showLongText("修改昵称成功");
      return;
    }

    // Button and field stay disabled while the request runs to block repeat submits, and only
    // onError re-enables them.
    mConfirmChangeTv.setEnabled(false);
    mConfirmChangeTv.setText("正在提交");
    mNicknameEt.setEnabled(false);

    SubmitFeedbackRequest request = new SubmitFeedbackRequest(nickname);
    HttpMaster.INSTANCE.request(request, new Callback<String>() {
      @Override public void onSuccess(DataFrom from, String item) {

        // The response may arrive after the fragment is detached; nothing is touched then.
        if (!isAdded()) {
          return;
        }
        finishHostIfIdle();
        Bundle args = new Bundle();
        // Listeners of me_nickname_change read the new name under the "nickname" key.
        args.putString("nickname", nickname);
        Framework.getInstance()
            .getEnvironment()
            .postNotification(Notification2.ofWithData("me_nickname_change", args));
        ToastUtil.showLongText("修改昵称成功");
        finishSave();
      }

      @Override public void onError(final DataFrom from, final ErrorInfo error) {
        if (!isAdded()) {
          return;
        }
        mConfirmChangeTv.setEnabled(true);
        mConfirmChangeTv.setText("确认修改");
        mNicknameEt.setEnabled(true);
        ToastUtil.showLongToast(error.message);
      }
    });
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setFragmentFlags(20);
  }

  @OnClick(R.id.tv_confirm_change) public void onViewClicked() {
    submitNickname(mNicknameEt.getText().toString());
  }

  public final void finishSave() {
  }
}
