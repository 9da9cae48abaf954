/*
 * Lets the user write feedback with an optional contact and send it through HttpMaster, showing a
 * loading state while the request runs. A text watcher on the feedback box keeps the commit button
 * enabled only while that box holds non-blank text. A click on the button leads to submitFeedback.
 * Each network callback checks that the fragment is still added before it touches any view.
 */
package cn.com.dranelix.lemonpet.business.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.KeyboardUtils;
import app.faq.request.FeedbackRequest;
import app.http.callback.Callback;
import app.net.error.ErrorInfo;
import app.ui.base.BaseToolbar;
import app.common.ToastUtil;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.widget.BaseFragmentWithToolbar;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;

/**
 * Description：用户反馈意见
 */

public class UserFeedbackFragment extends BaseFragmentWithToolbar implements TextWatcher {

	@BindView(R.id.feedback_et)
	public EditText mFeedbackEt;
	@BindView(R.id.contact_et)
	public EditText mContactEt;
	@BindView(R.id.btn_commit)
	public TextView mBtnCommit;

	@Override
	public void onCreateContent(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		setContentLayout(R.layout.fragment_user_feedback);
		// This call comes after setContentLayout because mFeedbackEt is read here, and it must
		// already be bound.
		mFeedbackEt.addTextChangedListener(this);

	}

	@Override
	public void configureToolbar(BaseToolbar toolbar) {
		super.configureToolbar(toolbar);
		toolbar.setTitle(R.string.user_feedback);
	}

	public final void submitFeedback() {
		final String feedback = mFeedbackEt.getText().toString().trim();
		// Whitespace-only input trims to empty and is rejected here too. This covers a click made
		// while the button is enabled before afterTextChanged has ever run.
		if (TextUtils.isEmpty(feedback)) {
			ToastUtil.showResToast(R.string.feedback_null_tip);
			return;
		}

		String contact = mContactEt.getText().toString().trim();
		// A blank contact is sent as null rather than as an empty string.
		if (TextUtils.isEmpty(contact)) {
			contact = null;
		}

		showLoading2();
		HttpMaster.INSTANCE.request(new FeedbackRequest(null, feedback, contact, null), new Callback<String>() {
			@Override
			public void onSuccess(DataFrom source, String data) {
				// Callbacks can arrive after the fragment is detached, and returning early keeps
				// view and context calls away from a fragment with no host.
				if (!isAdded()) {
					return;
				}

				dismissLoading();
				KeyboardUtils.hideSoftInput(getContext(), mContactEt);
				finishHostIfIdle();
				ToastUtil.showResToast(R.string.commit_feedback_success);
			}

			@Override
			public void onError(DataFrom source, ErrorInfo error) {
				if (!isAdded()) {
					return;
				}

				// On failure the typed text stays in place, so the user can press commit again.
				dismissLoading();
				ToastUtil.showResToast(R.string.commit_feedback_failed);
			}
		});
	}

	@OnClick(R.id.btn_commit)
	public void onViewClicked() {
		submitFeedback();
	}

	/**
	 * Required by TextWatcher; only afterTextChanged does any work.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Example: "  ok " trims to "ok" and enables the button, while "   " trims to empty and
		// disables it. The contact box has no watcher, so it never affects the button.
		String content = s.toString().trim();
		mBtnCommit.setEnabled(!TextUtils.isEmpty(content));
	}
}
