/*
 * Fetches the home screen's data (pet tips, newly hatched eggs and the daily check-in) and pushes
 * the results to HomeView. Check-in state lives in checkinInfo and is dropped by getCheckinInfo
 * once RateDialogPrefs says it is not from today. refreshCheckIn and handleCheckinInfo choose
 * between showing the check-in dialog, fetching fresh info and refreshing the top tasks.
 * hasCheckedIn both reports today's check-in and, when it is missing, starts a fetch. Network
 * callbacks return early once the view is detached.
 */
package cn.com.dranelix.lemonpet.business.home;

import android.text.TextUtils;

import cn.com.dranelix.db.CommonDBCache;
import cn.com.dranelix.lemonpet.business.checkin.pojo.CheckinInfo;
import cn.com.dranelix.lemonpet.business.hatchdialog.pojo.EggBornInfo;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;

import com.dranelix.lemonpet.pet.api.bean.PetTipsBean;
import com.dranelix.lemonpet.petfree.dorneren.DorneRenManager;

import app.util.CommonUtils;
import app.util.PrefsHelper;
import app.util.ResourceUtils;
import app.mvp.BasePresenter;
import app.core.manager.Framework;
import app.core.manager.Notification2;
import app.checkin.CheckinRepository;
import app.home.HomeCheckinHandler;
import app.home.HomeView;
import app.home.request.PetTipsRequest;
import app.egg.request.EggBornRequest;
import app.http.callback.Callback;
import app.net.error.ErrorInfo;
import app.auth.session.SessionManager;
import app.common.StatsLogger;
import app.common.ToastUtil;
import app.log.sink.StatisticsUtil;
import app.jalveza.RateDialogPrefs;
import com.google.gson.Gson;

import kotlin.Unit;

import java.util.ArrayList;

public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * Set only by handleCheckinInfo, and only when the item list is non-empty.
     */
    public CheckinInfo checkinInfo;
    public final int requestType = 2;

    /**
     * Example: info cached yesterday is cleared on the first read today, so callers see null and
     * fetch again.
     */
    public CheckinInfo getCheckinInfo() {
        if (!RateDialogPrefs.INSTANCE.isCheckInInfoToday()) {
            checkinInfo = null;
        }
        return checkinInfo;
    }

    public void loadPetTips() {
        HttpMaster.INSTANCE.request(new PetTipsRequest(), new Callback<PetTipsBean>() {
            @Override
            public void onError(DataFrom dataFrom, ErrorInfo bean) {
                if (bean != null) {
                    ToastUtil.showLongMessage(bean.message);
                    // On error the cached tips JSON is overwritten with an empty string; on
                    // success below it holds the serialized bean, which is also handed to
                    // DorneRenManager.
                    CommonDBCache.INSTANCE.put(2131820729, "");
                }
            }

            @Override
            public void onSuccess(DataFrom dataFrom, PetTipsBean bean) {
                if (bean != null) {
                    CommonDBCache.INSTANCE.put(2131820729, new Gson().toJson(bean));
                    DorneRenManager.INSTANCE.setPetTips(bean);
                }
            }
        });
    }

    public void refreshCheckIn() {
        if (!SessionManager.isLoggedIn()) {
            if (getCheckinInfo() != null) {
                // When logged out, the cached info is cleared and no dialog or request follows.
                checkinInfo = null;
            }
            return;
        }
        // An unclaimed reward shows the dialog, missing info triggers a fetch, and a claimed
        // reward refreshes the top tasks.
        if (getCheckinInfo() != null && !getCheckinInfo().getHasGet()) {
            getView().showCheckin(getCheckinInfo());
        } else if (getCheckinInfo() == null) {
            requestCheckIn();
        } else {
            refreshTopTasks();
        }
    }

    public final void requestCheckIn() {
        // The fetch result is handled by a HomeCheckinHandler built around this presenter.
        CheckinRepository.fetchCheckinInfo(new HomeCheckinHandler(this));
    }

    public void showGetHouseDialogIfNeeded() {
        if (hasCheckedIn()) {
            if (isViewDetached()) {
                return;
            }
            // Shown only when today's check-in date is already saved and the view is still
            // attached.
            getView().showEmpty2();
        }
    }

    public void loadEggBorn() {
        // The key joins a resource string with the user id, so the once-a-day check is kept per
        // user; if it already ran today, the request is skipped and the house check runs instead.
        if (!PrefsHelper.isDateTodayByKey(ResourceUtils.getString(2131821262) + SessionManager.getUserId())) {
            HttpMaster.INSTANCE.request(new EggBornRequest(), new Callback<ArrayList<EggBornInfo>>() {
                @Override
                public void onError(DataFrom dataFrom, ErrorInfo bean) {
                    if (isViewDetached()) {
                        return;
                    }
                    // A failed egg request falls back to the house check.
                    showGetHouseDialogIfNeeded();
                }

                @Override
                public void onSuccess(DataFrom dataFrom, ArrayList<EggBornInfo> bean) {
                    if (isViewDetached()) {
                        return;
                    }
                    if (!CommonUtils.isEmpty(bean)) {
                        // Eggs are shown only when no pet id is cached or the cached id differs
                        // from the first egg's. An empty list shows nothing and does not run the
                        // house check.
                        String pet_id = CommonDBCache.INSTANCE.getString(2131821263);
                        if (TextUtils.isEmpty(pet_id)) {
                            getView().showEggs(bean);
                        } else {
                            if (!pet_id.equals(bean.get(0).getPetId())) {
                                getView().showEggs(bean);
                            }
                        }
                    }
                }
            });
        } else {
            showGetHouseDialogIfNeeded();
        }
    }

    public void onTabSelected(int position) {
        // Positions outside 0 to 3 log nothing.
        switch (position) {
            case 0:
                StatisticsUtil.onEvent("TabHomeClick");
                StatsLogger.INSTANCE.logTabHomeClick();
                break;
            case 1:
                StatisticsUtil.onEvent("TabVoteClick");
                break;
            case 2:
                StatisticsUtil.onEvent("tab_toolbox_click");
                break;
            case 3:
                StatisticsUtil.onEvent("TabPersonalClick");
                break;
        }
    }

    public final boolean hasCheckedIn() {
        // When the date is not today and the user is logged in, a check-in fetch starts, but this
        // call still returns false.
        boolean checkIn = PrefsHelper.isDateToday(2131821261);
        if (!checkIn) {
            if (SessionManager.isLoggedIn()) {
                requestCheckIn();
            }
        }
        return checkIn;
    }

    public final void refreshTopTasks() {
        // The check-in time is saved before the app-wide refresh notification is dispatched.
        RateDialogPrefs.INSTANCE.saveCheckInTime();
        Framework.getInstance().getEnvironment().dispatch(Notification2.of("notification_refresh_top_tasks"));
    }

    public void checkLoginState() {
        SessionManager.isLoggedIn();
    }

    /**
     * Returns null in place of Unit because the result carries no value.
     */
    public Unit onCheckinResult(CheckinInfo checkin) {
        handleCheckinInfo(checkin);
        return null;

    }

    private Unit handleCheckinInfo(CheckinInfo checkin) {
        if (isViewDetached()) return null;
        if (checkin != null) {
            if (checkin.getCheckinInfoItem() == null || checkin.getCheckinInfoItem().size() == 0) {
                // An empty item list is only recorded as a statistics event and is never cached.
                StatisticsUtil.onEvent("check_in_info_list_empty");
            } else {
                this.checkinInfo = checkin;
                if (!checkin.getHasGet()) {
                    // Saving today's date before showing the dialog makes later hasCheckedIn calls
                    // return true.
                    PrefsHelper.saveDateToday(2131821261);
                    getView().showCheckin(checkin);
                } else {
                    refreshTopTasks();
                }
            }
        }
        return null;
    }
}
