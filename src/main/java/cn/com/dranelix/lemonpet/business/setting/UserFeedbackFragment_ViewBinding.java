/*
 * Binds UserFeedbackFragment's two text boxes and its commit button, and sends commit clicks to
 * the fragment's no-argument onViewClicked through a debouncing listener. unbind clears the
 * fragment's fields and the button's listener, and it throws if called a second time.
 */
package cn.com.dranelix.lemonpet.business.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.dranelix.lemonpet.R;

public class UserFeedbackFragment_ViewBinding implements Unbinder {
	public UserFeedbackFragment target;

	public View commitView;

	public UserFeedbackFragment_ViewBinding(final UserFeedbackFragment target, View source) {
		this.target = target;

		target.mFeedbackEt = Utils.findRequiredViewAsType(source, R.id.feedback_et, "field 'mFeedbackEt'", EditText.class);
		target.mContactEt = Utils.findRequiredViewAsType(source, R.id.contact_et, "field 'mContactEt'", EditText.class);
		// The button is both a field and a click target, so its view is also kept in commitView
		// for unbind to detach the listener.
		View view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
		target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", TextView.class);
		commitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind() {
		UserFeedbackFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mFeedbackEt = null;
		target.mContactEt = null;
		target.mBtnCommit = null;

		// Removing the listener drops the button's path back to target through the anonymous
		// listener.
		commitView.setOnClickListener(null);
		commitView = null;
	}
}
