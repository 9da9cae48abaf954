/*
 * Binds the settings screen's views to SettingFragment's fields and routes every clickable row to
 * the fragment's single onViewClicked(View) handler. The constructor looks up each view by id
 * under source and casts it into the matching field. For each clickable row it also keeps the view
 * in a field of its own, so unbind can later detach the listener. Switches and a few layouts are
 * bound as fields only, with no listener. unbind may run only once, after the constructor, and it
 * releases both the fragment's view fields and the listeners.
 */
package cn.com.dranelix.lemonpet.business.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.dranelix.lemonpet.R;

public class SettingFragment_ViewBinding implements Unbinder {
	/**
	 * Set in the constructor and cleared at the start of unbind, so a null value means unbind has
	 * already run and a second call will throw.
	 */
	public SettingFragment target;

	/**
	 * Each of these fields holds a view that was given a click listener, so unbind can still
	 * remove the listener after the fragment's own field is cleared. otherClickView has no
	 * matching field on the fragment.
	 */
	public View devItemView;
	public View logoutView;
	public View clearCacheView;
	public View userDetailView;
	public View frequentlyAskedQuestionView;
	public View userFeedbackView;
	public View checkoutUpgradeView;
	public View aboutUsView;
	public View rateMeView;
	public View myInviteCodeView;
	public View userPrivacyView;
	public View otherClickView;


	/**
	 * Fails fast: findRequiredView throws if an id is missing under source, and castView throws if
	 * the view is not the requested type. The quoted text names the field or method in that error
	 * message.
	 */
	public SettingFragment_ViewBinding(final SettingFragment target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.item_dev, "field 'mDevItem' and method 'onViewClicked'");
		target.mDevItem = Utils.castView(view, R.id.item_dev, "field 'mDevItem'", LinearLayout.class);
		devItemView = view;
		// DebouncingOnClickListener drops any click that arrives before its posted re-enable runs,
		// so a quick double tap reaches onViewClicked once. The fragment receives the clicked view
		// and must tell the rows apart by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});


		view = Utils.findRequiredView(source, R.id.item_logout_ll, "field 'mLogoutLl' and method 'onViewClicked'");
		target.mLogoutLl = Utils.castView(view, R.id.item_logout_ll, "field 'mLogoutLl'", LinearLayout.class);
		logoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.item_clear_cache, "field 'mClearCache' and method 'onViewClicked'");
		target.mClearCache = Utils.castView(view, R.id.item_clear_cache, "field 'mClearCache'", LinearLayout.class);
		clearCacheView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		// This switch is bound without a listener, so the fragment must attach any change handling
		// it needs itself.
		target.mScCleanFloat = Utils.findRequiredViewAsType(source, R.id.sc_clean_float, "field 'mScCleanFloat'", SwitchCompat.class);


		view = Utils.findRequiredView(source, R.id.item_user_detail, "field 'mItemUserDetail' and method 'onViewClicked'");
		target.mItemUserDetail = Utils.castView(view, R.id.item_user_detail, "field 'mItemUserDetail'", LinearLayout.class);
		userDetailView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		// These three are plain field bindings with no click listener, so they have no entry in
		// unbind's listener cleanup.
		target.mItemPetVisitableLl = Utils.findRequiredViewAsType(source, R.id.item_pet_visitable_ll, "field 'mItemPetVisitableLl'", LinearLayout.class);
		target.mScPetTecent = Utils.findRequiredViewAsType(source, R.id.sc_pet_tecent, "field 'mScPetTecent'", SwitchCompat.class);
		target.mItemPetTencentLl = Utils.findRequiredViewAsType(source, R.id.item_pet_tencent_ll, "field 'mItemPetTencentLl'", LinearLayout.class);


		view = Utils.findRequiredView(source, R.id.item_frequently_asked_question, "field 'mItemFrequentlyAskedQuestion' and method 'onViewClicked'");
		target.mItemFrequentlyAskedQuestion = Utils.castView(view, R.id.item_frequently_asked_question, "field 'mItemFrequentlyAskedQuestion'", LinearLayout.class);
		frequentlyAskedQuestionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.item_user_feedback, "field 'mItemUserFeedback' and method 'onViewClicked'");
		target.mItemUserFeedback = Utils.castView(view, R.id.item_user_feedback, "field 'mItemUserFeedback'", LinearLayout.class);
		userFeedbackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.item_checkout_upgrade, "field 'mItemCheckoutUpgrade' and method 'onViewClicked'");
		target.mItemCheckoutUpgrade = Utils.castView(view, R.id.item_checkout_upgrade, "field 'mItemCheckoutUpgrade'", LinearLayout.class);
		checkoutUpgradeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.item_about_us, "field 'mItemAboutUs' and method 'onViewClicked'");
		target.mItemAboutUs = Utils.castView(view, R.id.item_about_us, "field 'mItemAboutUs'", LinearLayout.class);
		aboutUsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.item_rate_me, "field 'mItemRateMe' and method 'onViewClicked'");
		target.mItemRateMe = Utils.castView(view, R.id.item_rate_me, "field 'mItemRateMe'", LinearLayout.class);
		rateMeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// These are plain field bindings again; mInviteTv is bound as a TextView, unlike the
		// LinearLayout rows.
		target.mScPetTips = Utils.findRequiredViewAsType(source, R.id.sc_pet_tips, "field 'mScPetTips'", SwitchCompat.class);
		target.mItemPetTipsVisitableLl = Utils.findRequiredViewAsType(source, R.id.item_pet_tips_visitable_ll, "field 'mItemPetTipsVisitableLl'", LinearLayout.class);
		target.mInviteTv = Utils.findRequiredViewAsType(source, R.id.invite_tv, "field 'mInviteTv'", TextView.class);


		view = Utils.findRequiredView(source, R.id.my_invite_code_ll, "field 'mMyInviteCodeLl' and method 'onViewClicked'");
		target.mMyInviteCodeLl = Utils.castView(view, R.id.my_invite_code_ll, "field 'mMyInviteCodeLl'", LinearLayout.class);
		myInviteCodeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});


		view = Utils.findRequiredView(source, R.id.item_user_privacy_ll, "field 'mUserPrivacy' and method 'onViewClicked'");
		target.mUserPrivacy = Utils.castView(view, R.id.item_user_privacy_ll, "field 'mUserPrivacy'", LinearLayout.class);
		userPrivacyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		// This row is bound for clicks only. The fragment has no field for it, so only
		// otherClickView keeps a reference to it, and it shares the same onViewClicked handler.
		otherClickView = view = Utils.findRequiredView(source, R.id.item_user_agreement_ll, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		SettingFragment target = this.target;
		// A second unbind ends here, because the first call already cleared this.target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the fragment's fields lets the views be collected while the fragment instance
		// itself lives on.
		target.mDevItem = null;
		target.mLogoutLl = null;
		target.mClearCache = null;
		target.mScCleanFloat = null;
		target.mItemUserDetail = null;
		target.mItemPetVisitableLl = null;
		target.mScPetTecent = null;
		target.mItemPetTencentLl = null;
		target.mItemFrequentlyAskedQuestion = null;
		target.mItemUserFeedback = null;
		target.mItemCheckoutUpgrade = null;
		target.mItemAboutUs = null;
		target.mItemRateMe = null;
		target.mScPetTips = null;
		target.mItemPetTipsVisitableLl = null;
		target.mInviteTv = null;
		target.mMyInviteCodeLl = null;
		target.mUserPrivacy = null;

		// Each listener captures target, so it must be removed from its view, or the view would
		// keep the fragment reachable. Only after that is the view field nulled.
		devItemView.setOnClickListener(null);
		devItemView = null;
		logoutView.setOnClickListener(null);
		logoutView = null;
		clearCacheView.setOnClickListener(null);
		clearCacheView = null;
		userDetailView.setOnClickListener(null);
		userDetailView = null;
		frequentlyAskedQuestionView.setOnClickListener(null);
		frequentlyAskedQuestionView = null;
		userFeedbackView.setOnClickListener(null);
		userFeedbackView = null;
		checkoutUpgradeView.setOnClickListener(null);
		checkoutUpgradeView = null;
		aboutUsView.setOnClickListener(null);
		aboutUsView = null;
		rateMeView.setOnClickListener(null);
		rateMeView = null;
		myInviteCodeView.setOnClickListener(null);
		myInviteCodeView = null;
		userPrivacyView.setOnClickListener(null);
		userPrivacyView = null;
		otherClickView.setOnClickListener(null);
		otherClickView = null;
	}
}
