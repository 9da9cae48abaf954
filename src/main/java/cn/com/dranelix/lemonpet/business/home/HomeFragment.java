/*
 * Runs the home screen: a four-tab pager whose first page comes from the free-pet service and
 * whose other pages resolve to MineFragment, plus the startup, rating, check-in, hatch and
 * notification-permission prompts around it. HomePresenter fetches check-in, hatched-egg and
 * pet-tip data and calls back into this class through showCheckin, showEggs and showEmpty2. The
 * fragment in turn drives the presenter from lifecycle hooks, dialog callbacks and the named
 * notifications handled in onNotify. In onCreateContent, showRateMeDialog must run before the
 * rateMeShown check, because that flag decides whether hatched eggs are loaded in the same pass.
 * Back presses are gated by lastBackPressTime so that leaving takes two presses.
 */
package cn.com.dranelix.lemonpet.business.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import androidx.core.app.NotificationManagerCompat;

import cn.com.dranelix.db.CommonDBCache;
import cn.com.dranelix.genericframework.ui.BaseFragment;
import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.checkin.pojo.CheckinInfo;
import cn.com.dranelix.lemonpet.business.checkin.pojo.CheckinInfoItem;
import cn.com.dranelix.lemonpet.business.hatchdialog.HatchSuccessDialog;
import cn.com.dranelix.lemonpet.business.hatchdialog.pojo.EggBornInfo;
import cn.com.dranelix.lemonpet.business.personal.mine.MineFragment;
import cn.com.dranelix.lemonpet.business.pullup.PullUpManager;
import cn.com.dranelix.lemonpet.business.startup.pop.StartUpManager;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;

import com.dorrolia.core.axis.Axis;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.appbase.adapter.framework.mvp.BaseMvpViewPagerFragment;
import com.dranelix.lemonpet.pet.api.free.IFreePetService;
import com.dranelix.lemonpet.pet.api.lemon.IPetService;
import com.dranelix.lemonpet.petfree.dorneren.DorneRenManager;
import com.dranelix.lemonpet.petfree.home.top.dialog.GetHouseDialog;

import app.util.AppSettingsLauncher;
import app.util.Logger;
import app.util.ResourceUtils;
import app.overlay.OverlayPermission;
import app.core.manager.ModuleListCompat;
import app.core.manager.Notification2;
import app.home.HomeView;
import app.checkin.request.IntParamRequest;
import app.dialog.CustomAlertDialog;
import app.http.callback.Callback;
import app.net.error.ErrorInfo;
import app.auth.session.SessionManager;
import app.ui.base.model.Option;
import app.common.FeatureFlags;
import app.common.ToastUtil;
import pet.notify.PetNotificationListener;

import java.util.ArrayList;
import java.util.Random;

//main tab frame
@ModuleListCompat({"check_in_success",
        "notification_check_show_check_in",
        "notification_show_check_in",
        "notification_show_task",
        "notification_task_home_tab"})
public class HomeFragment
        extends BaseMvpViewPagerFragment<HomePresenter, HomeView> implements HomeView {

    // onActivityResult reruns the get-house check only for results carrying this request code; the
    // parameter there shadows this field, so the comparison uses this.requestCode.
    public final int requestCode = 17;
    // Starts at zero, so the gap to the current time on the first press is far above 2000 and that
    // press is always intercepted.
    public long lastBackPressTime;
    // Set by showRateMeDialog; while true, onCreateContent skips loadEggBorn, so the hatch dialog
    // is not opened in the same pass as the rating dialog.
    public boolean rateMeShown = false;
    public boolean dialogShowing = false;


    public HomeFragment() {
        setKeepAlive(false);
    }

    // Today's reward is the day after the run so far (the first again after the last); checking in
    // posts check_in_success, which submits the check-in task.
    @Override
    public void showCheckin(CheckinInfo checkinInfo) {
        Activity activity = getActivity();
        // Besides a detached fragment, this rejects an empty item list, which would otherwise make
        // the modulo below divide by zero.
        if (activity == null || checkinInfo.getCheckinInfoItem() == null || checkinInfo.getCheckinInfoItem().isEmpty()) {
            return;
        }
        // Example: with 7 items, a check-in day of 3 picks index 3, and a day of 7 wraps to index
        // 0.
        CheckinInfoItem today = checkinInfo.getCheckinInfoItem()
                .get(checkinInfo.getCheckinDay() % checkinInfo.getCheckinInfoItem().size());
        new CustomAlertDialog.Builder(activity)
                .setTitle(ResourceUtils.getString(R.string.module_type_checkin_record))
                .setMessage("+" + today.getCoin())
                .setPositiveButton(R.string.titleOk, (dialog, which) -> {
                    dialog.dismiss();
                    // The dialog is dismissed first; onNotify in this class handles this name.
                    getController().dispatch(Notification2.of("check_in_success"));
                })
                .create().show();
    }

    @Override
    public void showEggs(ArrayList<EggBornInfo> eggBornInfos) {
        final Context context = getActivity();
        if (context == null) {
            return;
        }

        // Caches the first egg's pet id under the key that HomePresenter.loadEggBorn reads, so the
        // same hatch is not shown again. The presenter only calls this with a non-empty list,
        // which keeps get(0) in range.
        CommonDBCache.INSTANCE.put(2131821263, eggBornInfos.get(0).getPetId());
        HatchSuccessDialog.show(context, eggBornInfos.get(0), new HatchSuccessDialog.Callback() {
            @Override
            public void onGoToVote() {
                // Switches to the second tab, the position that onTabSelected reports as
                // "TabVoteClick".
                pager.setCurrentItem(1);
            }

            @Override
            public void onGoToPet(String petId) {
                // The service lookup can return null, so it is checked before the detail page is
                // launched.
                if (Axis.Companion.getService(IPetService.class) != null) {
                    Axis.Companion.getService(IPetService.class).launchPetDetailFragment(petId);
                }
            }

            @Override
            public void onDismiss() {
                // Closing the hatch dialog hands control back to the presenter, which may show the
                // get-house dialog if today's check-in is recorded.
                getPresenter().showGetHouseDialogIfNeeded();
            }
        });
    }

    @Override
    public int getCommonTabLayoutId() {
        return 2131493076;
    }


    @Override
    public int getContentLayoutId() {
        return 2131493098;
    }

    @Override
    public void onCreateContent(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateContent(inflater, container, savedInstanceState);
        // Startup runs init before start; the presenter then checks the login state.
        setPreloadEnabled(true);
        StartUpManager.INSTANCE.init();
        StartUpManager.INSTANCE.start();
        getPresenter().checkLoginState();
        showRateMeDialog();
        if (!rateMeShown) {
            getPresenter().loadEggBorn();
        }

        // The notification check runs only on API 26 and above; when notifications are off, the
        // settings page opens at once, with no prompt first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean notification = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled();
            if (!notification) {
                openNotificationSettings();
            }
        }
    }

    @Override
    public void showEmpty2() {
        // Both cached flags must agree (the first true, the second false) before the get-house
        // dialog is shown.
        if (CommonDBCache.INSTANCE.getBoolean(2131820695) && !CommonDBCache.INSTANCE.getBoolean(2131820707)) {
            GetHouseDialog.Companion.show(requireActivity());
        }
    }

    @Override
    public ArrayList<Option> createTabItems() {
        // Order sets the pager index: 0 home, 1 vote, 2 toolbox, 3 personal, matching the event
        // names in onTabSelected and the index 3 used by onNotify and onUncover.
        ArrayList<Option> options = new ArrayList<>();
        options.add(new Option(ResourceUtils.getString(2131821377), 2131231425, 2131231426));
        options.add(new Option(ResourceUtils.getString(2131821378), 2131231427, 2131231428));
        options.add(new Option(ResourceUtils.getString(2131820870), 2131231137, 2131231138));
        options.add(new Option(ResourceUtils.getString(2131821380), 2131231430, 2131231431));
        return options;
    }



    @Override
    public Class getPageClass() {
        return HomeActivity.class;
    }

    @Override
    public boolean shouldInterceptBack() {
        // a second back press within two seconds is let through
        if ((System.currentTimeMillis() - lastBackPressTime) < 2000) {
            // Example: presses at 1000 ms and 2500 ms differ by 1500, so the second one is not
            // consumed and the back action proceeds.
            return false;
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtil.showShortToast("再点一次退出应用");
            // Returning true consumes the press after showing a toast and restarting the
            // two-second window.
            return true;
        }
    }

    // The dialog shows only when the stored launch count is above 1, the feature flag is on, and
    // neither cached rating flag is set.
    public final void showRateMeDialog() {
        int launchTimes = CommonDBCache.INSTANCE.getInt(2131820662, 0);
        if (launchTimes <= 1) {
            return;
        }
        if (!FeatureFlags.isEnabled()) return;
        boolean rated = CommonDBCache.INSTANCE.getBoolean(2131820670, false);
        boolean issued = CommonDBCache.INSTANCE.getBoolean(2131820669, false);
        if (rated || issued) {
            return;
        }
        new Random().nextInt(100);
        rateMeShown = true;
        // A null message makes the dialog use its default text, and showFeedback false means a low
        // rating gets a toast instead of the feedback page.
        RateMeDialog.showRateDialog(getActivity(), null, false);

    }

    // Picks the settings screen by API level: Android O and later use the platform package extra,
    // Lollipop to Nougat pass the package name and uid as plain extras, and older versions open
    // the app's details page. NEW_TASK is added because the activity is started from a Context,
    // and any failure to start it is caught and printed.
    public final void openNotificationSettings() {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().getPackageName());
                requireContext().startActivity(intent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", requireContext().getPackageName());
                intent.putExtra("app_uid", requireContext().getApplicationInfo().uid);
                requireContext().startActivity(intent);
            } else {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", requireContext().getPackageName(), null));
                requireContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentFlags(322);
    }

    @Override
    public void onNotify(Notification2 notification2) {
        super.onNotify(notification2);
        String n = notification2.name;
        if ("check_in_success".equals(n)) {
            // On check-in success, request 203 is sent; a success result is ignored and an error
            // only logs its message.
            HttpMaster.INSTANCE.request(new IntParamRequest(203), new Callback<Integer>() {
                @Override
                public void onError(DataFrom dataFrom, ErrorInfo bean) {
                    Logger.error(bean.message);
                }

                @Override
                public void onSuccess(DataFrom dataFrom, Integer bean) {
                }
            });
        } else if ("notification_show_task".equals(n)) {
            // Selects the fourth tab.
            setCurrentTab(3);
        } else if ("notification_show_check_in".equals(n)) {
            presenter.refreshCheckIn();
        } else if ("notification_check_show_check_in".equals(n)) {
            // nothing to do for this notification
        } else if ("notification_task_home_tab".equals(n)) {
            // Returns to the first tab, then maps the task id to a follow-up notification; any id
            // other than the three listed only changes the tab.
            pager.setCurrentItem(0);
            int taskId = notification2.data.getInt("bundle_mine_task_id");
            switch (taskId) {
                case 212:
                    getController().dispatch(Notification2.of("notification_task_feed_pet"));
                    break;
                case 12:
                    getController().dispatch(Notification2.of("notification_task_clean_pet"));
                    break;
                case 213:
                    getController().dispatch(Notification2.of("notification_task_change_nickname"));
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on the first one.
        PullUpManager.INSTANCE.pullup();
        showDorneRenIfAllowed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPresenter().loadPetTips();
        launchHatchPage(requireContext());

        // Each page change is forwarded to the presenter, which only records a statistics event
        // for it.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                presenter.onTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public BaseFragment getPage(int index) {
        // Selecting a tab is also reported here, so the same position can be logged both here and
        // by the page-change listener.
        presenter.onTabSelected(index);
        // Index 0 resolves its fragment class name through IFreePetService; every other index
        // returns MineFragment.
        return index != 0 ? findFragment(MineFragment.class.getName())
                : findFragment(Axis.Companion.getService(IFreePetService.class).requireFreePetFragmentName());
    }

    public final void showDorneRenIfAllowed() {
        // The overlay pets are shown only to a logged-in user when the overlay permission check
        // can be skipped.
        if (SessionManager.isLoggedIn() && OverlayPermission.canSkipOverlayCheck(requireContext())) {
            DorneRenManager.INSTANCE.showPets();
        }
    }

    public final void launchHatchPage(Context context) {
        boolean isVisible = CommonDBCache.INSTANCE.getBoolean(2131820693);
        if (isVisible) {
            // When the cached flag is set, AppSettingsLauncher resets the PetNotificationListener
            // component.
            AppSettingsLauncher.INSTANCE.resetComponent(context, PetNotificationListener.class);
        }
    }

    @Override
    public void onUncover() {
        super.onUncover();
        showEmpty2();
        // On return to this fragment, the get-house check runs again, and the task list is
        // refreshed only when the fourth tab is current.
        if (pager.getCurrentItem() == 3) {
            getController().dispatch(Notification2.of("notification_update_task_list"));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            getPresenter().showGetHouseDialogIfNeeded();
        }
    }
}
