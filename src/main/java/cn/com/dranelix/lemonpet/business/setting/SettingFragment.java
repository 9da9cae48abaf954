/*
 * Settings screen that mirrors three saved switches, routes taps on its rows to navigation and
 * actions, and releases its view bindings when the view is destroyed. ButterKnife fills the
 * @BindView fields in onCreateView and sends row clicks to onViewClicked, whose switch on the view
 * id picks the action. The three switch listeners write their state to PrefsHelper. The
 * usage-access switch can also open a ConfirmDialog, which is created once, kept in
 * permissionDialog and refreshed in onResume.
 */
package cn.com.dranelix.lemonpet.business.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.dranelix.appbase.env.RuntimeContext;
import cn.com.dranelix.appbase.thread.excutor.task.NGRunnableEnum;
import cn.com.dranelix.appbase.util.AppCacheFileUtil;
import cn.com.dranelix.lemonpet.business.personal.PersonalInfoFragment;
import cn.com.dranelix.lemonpet.business.personal.dialog.BindFriendDialog;
import cn.com.dranelix.lemonpet.business.web.WebViewFragment;
import cn.com.dranelix.lemonpet.business.widget.BaseFragmentWithToolbar;

import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;

import app.base.thread.AppExecutors;
import app.thread.task.BaseTask;
import app.util.FileUtils;
import app.util.PrefsHelper;
import app.util.ResourceUtils;
import app.util.TestConfig;
import app.common.dialog.ConfirmDialog;
import app.upgrade.UpgradeHelper;
import app.util2.BundleBuilder;
import app.core.manager.ModuleListCompat;
import app.core.manager.Notification2;
import app.ui.base.BaseToolbar;
import app.auth.account.AccountModel;
import app.auth.session.SessionManager;
import app.common.FormatUtil;
import app.common.ToastUtil;
import app.common.UsageAccessUtil;
import app.log.sink.StatisticsUtil;
import pet.attr2.PetAttrManager;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.util.List;

@ModuleListCompat({})
public class SettingFragment extends BaseFragmentWithToolbar {
  // These fields are filled by ButterKnife.bind in onCreateView and nulled again by
  // unbinder.unbind in onDestroyView.
  @BindView(2131296721)
  public LinearLayout mItemUserFeedback;
  @BindView(2131296720)
  public LinearLayout mItemUserDetail;
  @BindView(2131296695)
  public LinearLayout mItemAboutUs;
  @BindView(2131296716)
  public LinearLayout mItemRateMe;
  @BindView(2131296698)
  public LinearLayout mItemCheckoutUpgrade;
  @BindView(2131296702)
  public LinearLayout mItemFrequentlyAskedQuestion;
  @BindView(2131296701)
  public LinearLayout mDevItem;
  @BindView(2131296707)
  public LinearLayout mLogoutLl;
  @BindView(2131296699)
  public LinearLayout mClearCache;
  @BindView(2131296713)
  public LinearLayout mItemPetVisitableLl;
  @BindView(2131296712)
  public LinearLayout mItemPetTipsVisitableLl;
  @BindView(2131296711)
  public LinearLayout mItemPetTencentLl;
  @BindView(2131296690)
  public TextView mInviteTv;
  @BindView(2131297431)
  public LinearLayout mMyInviteCodeLl;
  @BindView(2131296722)
  public LinearLayout mUserPrivacy;
  @BindView(2131297583)
  public SwitchCompat mScCleanFloat;
  @BindView(2131297585)
  public SwitchCompat mScPetTips;
  @BindView(2131297584)
  public SwitchCompat mScPetTecent;

  // Kept from onCreateView so onDestroyView can release exactly that binding.
  public Unbinder unbinder;
  // Null until the first time the permission dialog is needed. After that the same dialog is
  // reused and onResume updates it.
  public ConfirmDialog permissionDialog;

  @Override
  public void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    setContentLayout(2131493260);

    // The dev row appears only when TestConfig is enabled, and the logout row only while a session
    // is logged in.
    mDevItem.setVisibility(TestConfig.isEnabled() ? View.VISIBLE : View.GONE);
    mLogoutLl.setVisibility(SessionManager.isLoggedIn() ? View.VISIBLE : View.GONE);
    // Defaults to true when nothing has been saved, so the switch starts on at first launch.
    boolean checked = PrefsHelper.getBoolean(2131821279, true);
    mScCleanFloat.setChecked(checked);
    mScCleanFloat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // CompoundButton.setChecked notifies listeners only when the state changes, so passing the
        // same value here does not call this listener again.
        mScCleanFloat.setChecked(isChecked);
        PrefsHelper.putBoolean(2131821279, isChecked);
        ToastUtil.showLongMessage(isChecked ? "横屏宠物隐藏已开启" : "横屏宠物隐藏已关闭");
      }
    });

    boolean checked_dialog = PrefsHelper.getBoolean(2131821280, true);
    mScPetTips.setChecked(checked_dialog);
    mScPetTips.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mScPetTips.setChecked(isChecked);
        PrefsHelper.putBoolean(2131821280, isChecked);
        ToastUtil.showLongMessage(isChecked ? "宠物对话框已开启" : "宠物对话框已关闭");
      }
    });

    boolean checked_frame = PrefsHelper.getBoolean(2131821281, true);
    //根据当前权限情况设置控件状态
    mScPetTecent.setChecked(checked_frame && UsageAccessUtil.hasUsageStatsPermission(getActivity()));
    mScPetTecent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning the switch on without usage access opens the dialog and does not save true.
        if (isChecked && UsageAccessUtil.needsUsageAccess(getActivity())) {
          //先还原checkBox状态
          openPermissionDialog();
          // This changes the state from true to false, so the listener runs again with false. That
          // run saves false and shows the "disabled" toast before this call returns.
          mScPetTecent.setChecked(false);
          return;
        }

        mScPetTecent.setChecked(isChecked);
        // Reached only when switching off, or when switching on with usage access already granted.
        PrefsHelper.putBoolean(2131821281, isChecked);
        ToastUtil.showLongMessage(isChecked ? "微信、QQ界面宠物边缘吸附已开启" : "微信、QQ界面宠物边缘吸附已关闭");
      }
    });
  }

  public final void openPermissionDialog() {
    if (this.permissionDialog == null) {
      this.permissionDialog = new ConfirmDialog(getActivity());
      this.permissionDialog.setConfirmListener(new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          // The usage-access settings open only when the callback's which argument is 1; any other
          // value does nothing.
          if (which == 1) {
            UsageAccessUtil.openUsageAccessSettings(getActivity());
          }
        }
      });
    }
    // Shown first, then set to non-image mode. onResume may switch it to image mode after the user
    // returns from settings.
    this.permissionDialog.show();
    this.permissionDialog.setImageMode(false);
  }

  @Override
  public void configureToolbar(BaseToolbar toolbar) {
    super.configureToolbar(toolbar);
    toolbar.setTitle(2131821323);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // ButterKnife binds against the view returned by the superclass, so the bound ids must exist
    // in that hierarchy.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Called after super. A second unbind on the same binding throws, so this relies on exactly
    // one bind for each view.
    unbinder.unbind();
  }

  @Override
  public void onNotify(Notification2 notification) {
    super.onNotify(notification);
  }

  // ButterKnife requires a view for every id listed here. The id 2131296719 has a click binding
  // but no field in this class.
  @OnClick({2131296702, 2131296698, 2131296716, 2131296701, 2131296695, 2131296720, 2131296721, 2131296707, 2131296699,
            2131297431, 2131296722, 2131296719})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case 2131296702:
        getNavigator().startFragmentWithArgs(WebViewFragment.class.getName(), new BundleBuilder().putString("url", "http://help.example/qa.html").putBoolean("show_title", true).getBundle());
        StatisticsUtil.onEvent("SettingAskedQuestion");
        break;
      case 2131296699:
        // The cleanup runs on an IO task, so the success toast below is shown immediately, before
        // the deletion has finished.
        AppExecutors.execute(new BaseTask(NGRunnableEnum.IO) {
          @Override
          public void run() {
            //a.清理内存缓存
            Fresco.getImagePipeline().clearMemoryCaches();

            //b.清理临时缓存文件
            File fileT = AppCacheFileUtil.c(AppCacheFileUtil.CacheFileType.AndrTempCache);
            // The cache directory lookup may return null; in that case only the memory cache is
            // cleared.
            if (fileT != null) {
              FileUtils.deleteRecursively(fileT);
            }
          }
        });
        ToastUtil.showLongMessage("缓存清理成功");
        StatisticsUtil.onEvent("settingClearCache");
        break;
      case 2131296721:
        getNavigator().startFragment(UserFeedbackFragment.class.getName());
        StatisticsUtil.onEvent("SettingUserFeedback");
        break;
      case 2131296695:
        getNavigator().startFragment(AboutFragment.class.getName());
        StatisticsUtil.onEvent("SettingAboutUs");
        break;
      case 2131296698:
        // The loading state is cleared only in the callback below.
        showLoading();
        UpgradeHelper upgradeHelper = new UpgradeHelper(getActivity());
        upgradeHelper.checkUpgrade(new UpgradeHelper.UpgradeCallback() {
          @Override
          public void onResult(boolean hasNew, boolean success) {
            // If the fragment has been detached before the check returns, the callback does
            // nothing, so the UI of a removed fragment is never touched.
            if (!isAdded()) return;
            dismissLoading();

            // Only a failed check shows a toast here; a successful check shows nothing from this
            // callback, whether or not hasNew is set.
            if (!success) {
              ToastUtil.showLongResToast(2131821324);
            }
          }
        }, false);
        StatisticsUtil.onEvent("settingCheckUpgrade");
        break;
      case 2131296720:
        // Opens the profile only when logged in, but the statistics event is recorded either way.
        if (SessionManager.isLoggedIn()) {
          getNavigator().startFragment(PersonalInfoFragment.class.getName());
        }
        StatisticsUtil.onEvent("SettingUserDetail");
        break;
      case 2131296707:
        // Collects one id per pet attribute. For example, three pets give a three-element array,
        // and no pets give an empty array that is still sent.
        List<PetAttrBean> attrList = PetAttrManager.getPetAttrList();
        String[] petIds = new String[attrList.size()];
        if (!attrList.isEmpty()) {
          for (int i = 0; i < attrList.size(); i++) {
            petIds[i] = attrList.get(i).getPetId();
          }
        }
        // The removal notification goes out before the account is logged out and the host is
        // finished.
        getNavigator().sendNotification(Notification2.ofWithData("notification_remove_pets_when_logout", new BundleBuilder().putStringArray("notification_remove_pets_when_logout", petIds).getBundle()));

        StatisticsUtil.onEvent("settingLogout");
        AccountModel.INSTANCE.logout();
        finishHostIfIdle();
        ToastUtil.showResToastLong(2131821309);
        break;
      case 2131296716:
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + RuntimeContext.c()));
        Context context = getActivity();
        // With no activity attached, the method returns before the event is recorded.
        if (context == null)
          return;
        // Starts the intent only if some activity can handle it; otherwise it shows a toast
        // instead of throwing.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
          startActivity(intent);
        } else {
          ToastUtil.showLongToast(ResourceUtils.getString(2131821411));
        }
        StatisticsUtil.onEvent("settingRateMe");
        break;
      case 2131296719:
        FormatUtil.openUserAgreement();
        break;
      case 2131296722:
        FormatUtil.openPrivacyPolicy();
        break;
      case 2131297431:
        StatisticsUtil.onEvent("rightInviteCodeItemClick");
        BindFriendDialog.show(getActivity());
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The dialog exists only after it has been opened once. Returning from system settings updates
    // its image mode to the current permission state.
    if (this.permissionDialog != null) {
      this.permissionDialog.setImageMode(UsageAccessUtil.hasUsageStatsPermission(getActivity()));
    }
  }
}
