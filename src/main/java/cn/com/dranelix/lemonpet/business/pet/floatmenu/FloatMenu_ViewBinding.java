/*
 * Connects a FloatMenu to the views in its inflated layout and later cuts it loose again. The
 * constructor finds each view under a source view by id, casts it, and stores it in one of the
 * target's fields. Thirteen clickable views also get a debouncing listener that forwards the click
 * to target.onViewClicked. The views that carry listeners are kept in this object's fields so that
 * unbind can remove those listeners. unbind nulls every target field it set and detaches those
 * listeners, and it works only once.
 */
package cn.com.dranelix.lemonpet.business.pet.floatmenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.com.dranelix.lemonpet.R;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps the returned instance and calls unbind
 * when the menu's views go away; until then each view with a listener holds a reference back to
 * the FloatMenu.
 */
public class FloatMenu_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind; a null value marks the bindings as
   * already cleared.
   */
  public FloatMenu target;

  /**
   * This field and the view fields below it hold only the views that got a click listener, so
   * unbind can reach them even after the target's own fields are nulled.
   */
  public View settingBackTvView;

  public View settingBackIvView;

  public View speedFastLlView;

  public View speedMiddleLlView;

  public View speedSlowLlView;

  public View settingSitLlView;

  public View settingVideoLlView;

  public View openAppLlView;

  public View closeDirectLlView;

  public View petFloatMenuLlView;

  public View settingAbsorptionLlView;

  /**
   * The two hit views have no matching field on FloatMenu; these fields are the only references
   * kept to them here, used only to detach their listeners.
   */
  public View menuSettingHitView;

  public View menuAbsorptionHitView;

  /**
   * Every lookup is required: Utils throws IllegalStateException, with the quoted field or method
   * text in the message, if an id is missing from source or a view has the wrong type, so the
   * layout and these ids must stay in step or construction fails partway through.
   */
  public FloatMenu_ViewBinding(final FloatMenu target, View source) {
    this.target = target;

    View view;
    // Views that are read but never clicked are fetched and cast in one call and assigned straight
    // to the target.
    target.mSettingSizeTv = Utils.findRequiredViewAsType(source, R.id.setting_size_tv, "field 'mSettingSizeTv'", TextView.class);
    target.mSettingSizeLl = Utils.findRequiredViewAsType(source, R.id.setting_size_ll, "field 'mSettingSizeLl'", LinearLayout.class);
    target.mPetSizeTv = Utils.findRequiredViewAsType(source, R.id.pet_size_tv, "field 'mPetSizeTv'", TextView.class);
    target.mPetSizeLl = Utils.findRequiredViewAsType(source, R.id.pet_size_ll, "field 'mPetSizeLl'", LinearLayout.class);
    target.mPetAlphaTv = Utils.findRequiredViewAsType(source, R.id.pet_alpha_tv, "field 'mPetAlphaTv'", TextView.class);
    target.mPetAlphaLl = Utils.findRequiredViewAsType(source, R.id.pet_alpha_ll, "field 'mPetAlphaLl'", LinearLayout.class);
    target.mMenuAbsorptionRl = Utils.findRequiredViewAsType(source, R.id.menu_absorption_rl, "field 'mMenuAbsorptionRl'", RelativeLayout.class);
    target.mMenuSitRl = Utils.findRequiredViewAsType(source, R.id.menu_sit_rl, "field 'mMenuSitRl'", RelativeLayout.class);
    target.mMenuSettingRl = Utils.findRequiredViewAsType(source, R.id.menu_setting_rl, "field 'mMenuSettingRl'", RelativeLayout.class);
    // The view with id location must be a FloatArcMenu or its subclass; any other view type there
    // fails the cast check.
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", FloatArcMenu.class);
    // Clickable views use two steps: findRequiredView fetches the plain View, then castView types
    // it for the target field. The untyped view is kept separately for the listener and for
    // unbind.
    view = Utils.findRequiredView(source, R.id.setting_back_tv, "field 'mSettingBackTv' and method 'onViewClicked'");
    target.mSettingBackTv = Utils.castView(view, R.id.setting_back_tv, "field 'mSettingBackTv'", TextView.class);
    settingBackTvView = view;
    // DebouncingOnClickListener in ButterKnife shares one enabled flag across all its instances,
    // so a second click on any of these views before the main thread re-enables clicks is dropped
    // instead of opening two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen listeners call the same method with the clicked view, so onViewClicked must
        // tell them apart by the view's id; adding a clickable view here also needs a case there.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_back_iv, "field 'mSettingBackIv' and method 'onViewClicked'");
    target.mSettingBackIv = Utils.castView(view, R.id.setting_back_iv, "field 'mSettingBackIv'", ImageView.class);
    settingBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each row's text view is bound before its clickable container, and the same find, cast, store
    // and listen steps repeat for every row down to the absorption row.
    target.mSpeedFastTv = Utils.findRequiredViewAsType(source, R.id.speed_fast_tv, "field 'mSpeedFastTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.speed_fast_ll, "field 'mSpeedFastLl' and method 'onViewClicked'");
    target.mSpeedFastLl = Utils.castView(view, R.id.speed_fast_ll, "field 'mSpeedFastLl'", LinearLayout.class);
    speedFastLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSpeedMiddleTv = Utils.findRequiredViewAsType(source, R.id.speed_middle_tv, "field 'mSpeedMiddleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.speed_middle_ll, "field 'mSpeedMiddleLl' and method 'onViewClicked'");
    target.mSpeedMiddleLl = Utils.castView(view, R.id.speed_middle_ll, "field 'mSpeedMiddleLl'", LinearLayout.class);
    speedMiddleLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSpeedSlowTv = Utils.findRequiredViewAsType(source, R.id.speed_slow_tv, "field 'mSpeedSlowTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.speed_slow_ll, "field 'mSpeedSlowLl' and method 'onViewClicked'");
    target.mSpeedSlowLl = Utils.castView(view, R.id.speed_slow_ll, "field 'mSpeedSlowLl'", LinearLayout.class);
    speedSlowLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSettingSitTv = Utils.findRequiredViewAsType(source, R.id.setting_sit_tv, "field 'mSettingSitTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_sit_ll, "field 'mSettingSitLl' and method 'onViewClicked'");
    target.mSettingSitLl = Utils.castView(view, R.id.setting_sit_ll, "field 'mSettingSitLl'", LinearLayout.class);
    settingSitLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSettingVideoTv = Utils.findRequiredViewAsType(source, R.id.setting_video_tv, "field 'mSettingVideoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_video_ll, "field 'mSettingVideoLl' and method 'onViewClicked'");
    target.mSettingVideoLl = Utils.castView(view, R.id.setting_video_ll, "field 'mSettingVideoLl'", LinearLayout.class);
    settingVideoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mClose30Tv = Utils.findRequiredViewAsType(source, R.id.close_30_tv, "field 'mClose30Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_app_ll, "field 'mOpenAppLl' and method 'onViewClicked'");
    target.mOpenAppLl = Utils.castView(view, R.id.open_app_ll, "field 'mOpenAppLl'", LinearLayout.class);
    openAppLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCloseDirectTv = Utils.findRequiredViewAsType(source, R.id.close_direct_tv, "field 'mCloseDirectTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_direct_ll, "field 'mCloseDirectLl' and method 'onViewClicked'");
    target.mCloseDirectLl = Utils.castView(view, R.id.close_direct_ll, "field 'mCloseDirectLl'", LinearLayout.class);
    closeDirectLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The button row is bound only as a field and gets no listener; its clicks reach the menu only
    // through the child rows bound next.
    target.mSettingBtnLl = Utils.findRequiredViewAsType(source, R.id.setting_btn_ll, "field 'mSettingBtnLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pet_float_menu_ll, "field 'mPetFloatMenuLl' and method 'onViewClicked'");
    target.mPetFloatMenuLl = Utils.castView(view, R.id.pet_float_menu_ll, "field 'mPetFloatMenuLl'", RelativeLayout.class);
    petFloatMenuLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSettingAbsorptionTv = Utils.findRequiredViewAsType(source, R.id.setting_absorption_tv, "field 'mSettingAbsorptionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_absorption_ll, "field 'mSettingAbsorptionLl' and method 'onViewClicked'");
    target.mSettingAbsorptionLl = Utils.castView(view, R.id.setting_absorption_ll, "field 'mSettingAbsorptionLl'", LinearLayout.class);
    settingAbsorptionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMenuAbsorptionTv = Utils.findRequiredViewAsType(source, R.id.menu_absorption_tv, "field 'mMenuAbsorptionTv'", TextView.class);
    target.mMenuSitTv = Utils.findRequiredViewAsType(source, R.id.menu_sit_tv, "field 'mMenuSitTv'", TextView.class);
    target.mMenuSettingTv = Utils.findRequiredViewAsType(source, R.id.menu_setting_tv, "field 'mMenuSettingTv'", TextView.class);
    target.mSizeSeekBar = Utils.findRequiredViewAsType(source, R.id.size_seekBar, "field 'mSizeSeekBar'", SeekBar.class);
    target.mTranSeekBar = Utils.findRequiredViewAsType(source, R.id.tran_seekBar, "field 'mTranSeekBar'", SeekBar.class);
    target.mTvActiveDuration = Utils.findRequiredViewAsType(source, R.id.tv_active_duration, "field 'mTvActiveDuration'", TextView.class);
    // These three are bound as plain View with no cast, so any view type under those ids is
    // accepted.
    target.mPlaceholderSpace = Utils.findRequiredView(source, R.id.placeholder_space, "field 'mPlaceholderSpace'");
    target.mPlaceholderView = Utils.findRequiredView(source, R.id.placeholder_view, "field 'mPlaceholderView'");
    target.mNotificationSpace = Utils.findRequiredView(source, R.id.notification_space, "field 'mNotificationSpace'");
    // The hit views are looked up only to attach a listener; no target field receives them.
    view = Utils.findRequiredView(source, R.id.menu_setting_hit, "method 'onViewClicked'");
    menuSettingHitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_absorption_hit, "method 'onViewClicked'");
    menuAbsorptionHitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor: the target's fields are cleared first, then the listeners are
   * removed from the views this object kept.
   */
  @Override
  public void unbind() {
    // Copies target into a local because the field is nulled before the remaining steps still need
    // it.
    FloatMenu target = this.target;
    // A second call sees a null target and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field the constructor set leaves no view reachable through the FloatMenu, so
    // any access to them after unbind shows up as a null reference.
    target.mSettingSizeTv = null;
    target.mSettingSizeLl = null;
    target.mPetSizeTv = null;
    target.mPetSizeLl = null;
    target.mPetAlphaTv = null;
    target.mPetAlphaLl = null;
    target.mMenuAbsorptionRl = null;
    target.mMenuSitRl = null;
    target.mMenuSettingRl = null;
    target.mLocation = null;
    target.mSettingBackTv = null;
    target.mSettingBackIv = null;
    target.mSpeedFastTv = null;
    target.mSpeedFastLl = null;
    target.mSpeedMiddleTv = null;
    target.mSpeedMiddleLl = null;
    target.mSpeedSlowTv = null;
    target.mSpeedSlowLl = null;
    target.mSettingSitTv = null;
    target.mSettingSitLl = null;
    target.mSettingVideoTv = null;
    target.mSettingVideoLl = null;
    target.mClose30Tv = null;
    target.mOpenAppLl = null;
    target.mCloseDirectTv = null;
    target.mCloseDirectLl = null;
    target.mSettingBtnLl = null;
    target.mPetFloatMenuLl = null;
    target.mSettingAbsorptionTv = null;
    target.mSettingAbsorptionLl = null;
    target.mMenuAbsorptionTv = null;
    target.mMenuSitTv = null;
    target.mMenuSettingTv = null;
    target.mSizeSeekBar = null;
    target.mTranSeekBar = null;
    target.mTvActiveDuration = null;
    target.mPlaceholderSpace = null;
    target.mPlaceholderView = null;
    target.mNotificationSpace = null;

    // Each listener is an anonymous class that captured the constructor's target parameter, so
    // removing it is what breaks the link from the view tree back to the FloatMenu; nulling the
    // stored view alone would leave that link in place.
    settingBackTvView.setOnClickListener(null);
    settingBackTvView = null;
    settingBackIvView.setOnClickListener(null);
    settingBackIvView = null;
    speedFastLlView.setOnClickListener(null);
    speedFastLlView = null;
    speedMiddleLlView.setOnClickListener(null);
    speedMiddleLlView = null;
    speedSlowLlView.setOnClickListener(null);
    speedSlowLlView = null;
    settingSitLlView.setOnClickListener(null);
    settingSitLlView = null;
    settingVideoLlView.setOnClickListener(null);
    settingVideoLlView = null;
    openAppLlView.setOnClickListener(null);
    openAppLlView = null;
    closeDirectLlView.setOnClickListener(null);
    closeDirectLlView = null;
    petFloatMenuLlView.setOnClickListener(null);
    petFloatMenuLlView = null;
    settingAbsorptionLlView.setOnClickListener(null);
    settingAbsorptionLlView = null;
    // The hit views are released the same way even though the target never held them.
    menuSettingHitView.setOnClickListener(null);
    menuSettingHitView = null;
    menuAbsorptionHitView.setOnClickListener(null);
    menuAbsorptionHitView = null;
  }
}
