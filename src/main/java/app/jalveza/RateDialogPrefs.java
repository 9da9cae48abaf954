/*
 * Reads and writes flags and timestamps in CommonDBCache that decide when to show a rating dialog,
 * plus per-user sync and read times. Keys come from string resources. Per-user keys append
 * SessionManager.getUserId(), and the rating keys are passed as bare resource ids shared by all
 * users. shouldShowRateDialog combines the open-pet flags set elsewhere with the times written by
 * the save methods. checkAndMarkMarketVisit turns a recorded market-visit time into the lasting
 * go-market flag, and once that flag is set the dialog stays hidden.
 */
package app.jalveza;

import cn.com.dranelix.db.CommonDBCache;

import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.dorneren.petdialog.pojo.PetDialogGuideShowData;

import app.util.Logger;
import app.util.ResourceUtils;

import app.util.time.TimeUtil;

import app.auth.session.SessionManager;
import app.common.JsonUtil;
import com.google.gson.Gson;

public final class RateDialogPrefs {
    public static final RateDialogPrefs instance = new RateDialogPrefs();
    public static final RateDialogPrefs INSTANCE = instance;

    /**
     * Stores whole seconds: 1,700,000,123,456 ms is saved as 1,700,000,123, the unit
     * getHeartUpdateTime returns.
     */
    public final void saveHeartUpdateTime(long timeMillis) {
        CommonDBCache.INSTANCE.put(ResourceUtils.getString(R.string.db_key_latest_update_heart_time) + SessionManager.getUserId(), timeMillis / 1000);
    }

    public static void saveMsgUpdateTime(long timeMillis) {
        CommonDBCache.INSTANCE.put(ResourceUtils.getString(R.string.db_key_latest_update_msg_time) + SessionManager.getUserId(), timeMillis / 1000);
    }

    /**
     * Stores milliseconds, unlike the heart and message update times, which are in seconds.
     */
    public final void saveCheckInTime() {
        CommonDBCache.INSTANCE.put(ResourceUtils.getString(R.string.db_key_successful_check_in_time) + SessionManager.getUserId(), System.currentTimeMillis());
    }

    public final void saveFirstRateDialogTime() {
        CommonDBCache.INSTANCE.put(R.string.db_key_gp_first_show_rate_dialog_time, System.currentTimeMillis());
    }

    public final void saveCheckInInfoTime() {
        CommonDBCache.INSTANCE.put(ResourceUtils.getString(R.string.db_key_get_check_in_info_time) + SessionManager.getUserId(), System.currentTimeMillis());
    }

    public final void saveGoMarketTime() {
        CommonDBCache.INSTANCE.put(R.string.db_key_gp_go_market_time, System.currentTimeMillis());
    }

    public final void saveRateDialogLastTime() {
        CommonDBCache.INSTANCE.put(R.string.db_key_gp_show_rate_dialog_last_time, System.currentTimeMillis());
    }

    /**
     * The key suffix is targetId rather than the user id, and the value is seconds plus 4: 10,000
     * ms is stored as 14.
     */
    public final void saveReadMsgTime(long timeMillis, long targetId) {
        CommonDBCache.INSTANCE.put(ResourceUtils.getString(R.string.db_key_latest_read_msg_time) + targetId, 4 + (timeMillis / 1000));
    }

    /**
     * Read-modify-write of the JSON record: a missing record starts as all zeros, and only
     * openAppTime changes before it is written back.
     */
    public final void updateOpenAppTime() {
        CommonDBCache cache = CommonDBCache.INSTANCE;
        PetDialogGuideShowData petDialogGuideShowData;
        String json = cache.getString(R.string.db_gp_pet_dialog_double_tap_data, (String) null);
        if (json == null) {
            petDialogGuideShowData = new PetDialogGuideShowData(0, 0L, 0L);
        } else {
            JsonUtil jsonUtil = JsonUtil.INSTANCE;
            Object parsed = new Gson().fromJson(json, PetDialogGuideShowData.class);
            // A stored value that Gson decodes to null, such as the JSON literal null, raises
            // NullPointerException here instead of falling back to zeros.
            if (parsed == null) {
                throw new NullPointerException();
            }
            petDialogGuideShowData = (PetDialogGuideShowData) parsed;
        }
        petDialogGuideShowData.setOpenAppTime(System.currentTimeMillis());
        cache.put(R.string.db_gp_pet_dialog_double_tap_data, JsonUtil.INSTANCE.toJson2(petDialogGuideShowData));
    }

    public final void saveRateDialogTwice() {
        CommonDBCache.INSTANCE.put(R.string.db_key_gp_show_rate_dialog_twice, System.currentTimeMillis());
    }

    public final void saveRateDialogShown() {
        CommonDBCache.INSTANCE.put(R.string.db_key_gp_show_rate_dialog, System.currentTimeMillis());
    }

    /**
     * The checks run in a fixed order. A market visit hides the dialog for good. Otherwise the
     * first showing and the second showing each open once when their flags and timestamps allow.
     * After that the dialog repeats only when enough days have passed.
     */
    public final boolean shouldShowRateDialog() {
        if (isGoMarket()) {
            Logger.debugWithTag("showrate", "去过市场了，不显示");
            return false;
        }
        // First showing: the pet was opened once and twice and no first-show time is recorded yet.
        if (isOpenPetOnce() && isOpenPetTwice() && getFirstRateDialogTime() == 0) {
            Logger.debugWithTag("showrate", "打开宠物两次了，可以显示对话框");
            return true;
        }
        long rateDialogTwice = getRateDialogTwice();
        // Second showing: the three-times flag is set and saveRateDialogTwice has never run (its
        // time is still 0).
        if (!isGoMarket() && isOpenPetThreeTimes() && rateDialogTwice == 0) {
            Logger.debugWithTag("showrate", "打开宠物至少两次了，且隔了超过一天，可以显示对话框");
            return true;
        }
        long rateDialogLastTime = getRateDialogLastTime();
        // Without a last-shown time there is nothing to count days from, so the dialog stays
        // hidden.
        if (rateDialogLastTime == 0) {
            return false;
        }
        int daysPassed = TimeUtil.daysBetween(rateDialogLastTime);
        Logger.debugWithTag("showrate", "经过的天数" + daysPassed);
        // Repeat showing needs a second-showing time, at least 2 days since the last showing, and
        // no showing today. With the last showing 3 days ago it returns true; with it 1 day ago it
        // returns false.
        if (isGoMarket() || rateDialogTwice <= 0 || daysPassed < 2 || isRateDialogShownToday()) {
            Logger.debugWithTag("showrate", "不满足显示的条件，不显示");
            return false;
        }
        Logger.debugWithTag("showrate", "显示对话框两次了，超过两天显示一次");
        return true;
    }

    /**
     * Sets the go-market flag only once, and only after a market time was saved more than 5
     * seconds ago.
     */
    public final void checkAndMarkMarketVisit() {
        if (isGoMarket() || !isReturnedFromMarket()) {
            return;
        }
        Logger.debugWithTag("showrate", "去电子市场了");
        setGoMarket(true);
    }

    public final long getCheckInTime() {
        return CommonDBCache.INSTANCE.getLong(ResourceUtils.getString(R.string.db_key_successful_check_in_time) + SessionManager.getUserId(), 0L);
    }

    public final long getFirstRateDialogTime() {
        return CommonDBCache.INSTANCE.getLong(R.string.db_key_gp_first_show_rate_dialog_time, 0L);
    }

    public final long getGoMarketTime() {
        return CommonDBCache.INSTANCE.getLong(R.string.db_key_gp_go_market_time, 0L);
    }

    public final long getRateDialogLastTime() {
        return CommonDBCache.INSTANCE.getLong(R.string.db_key_gp_show_rate_dialog_last_time, 0L);
    }

    public final long getHeartUpdateTime() {
        // When nothing is stored, the default is a fixed parsed time divided by 1000, so it is in
        // seconds like the stored value.
        return CommonDBCache.INSTANCE.getLong(ResourceUtils.getString(R.string.db_key_latest_update_heart_time) + SessionManager.getUserId(), TimeUtil.parseDateTime("2021-01-01 00:00:00") / 1000);
    }

    public static long getReadMsgTime(long targetId) {
        return CommonDBCache.INSTANCE.getLong(ResourceUtils.getString(R.string.db_key_latest_read_msg_time) + targetId, 0L);
    }

    public final long getMsgUpdateTime() {
        return CommonDBCache.INSTANCE.getLong(ResourceUtils.getString(R.string.db_key_latest_update_msg_time) + SessionManager.getUserId(), TimeUtil.parseDateTime("2021-01-01 00:00:00") / 1000);
    }

    public final long getRateDialogTwice() {
        return CommonDBCache.INSTANCE.getLong(R.string.db_key_gp_show_rate_dialog_twice, 0L);
    }

    /**
     * Decodes the record the same way updateOpenAppTime does, but writes nothing. The same null
     * case throws here too.
     */
    public final PetDialogGuideShowData getDoubleTapData() {
        String json = CommonDBCache.INSTANCE.getString(R.string.db_gp_pet_dialog_double_tap_data, (String) null);
        if (json == null) {
            return new PetDialogGuideShowData(0, 0L, 0L);
        }
        JsonUtil jsonUtil = JsonUtil.INSTANCE;
        Object parsed = new Gson().fromJson(json, PetDialogGuideShowData.class);
        if (parsed == null) {
            throw new NullPointerException();
        }
        return (PetDialogGuideShowData) parsed;
    }

    public final boolean isCheckInInfoToday() {
        return TimeUtil.isToday(CommonDBCache.INSTANCE.getLong(ResourceUtils.getString(R.string.db_key_get_check_in_info_time) + SessionManager.getUserId(), 0L));
    }

    public final boolean isFirstUseProduct() {
        return CommonDBCache.INSTANCE.getBoolean(ResourceUtils.getString(R.string.db_key_first_use_product) + SessionManager.getUserId(), false);
    }

    public final boolean isGoMarket() {
        return CommonDBCache.INSTANCE.getBoolean(R.string.db_key_gp_go_market, false);
    }

    public final boolean isReturnedFromMarket() {
        // Market time set 3 s ago gives false, 6 s ago gives true, and 0 (never set) gives false.
        return getGoMarketTime() > 0 && System.currentTimeMillis() - getGoMarketTime() > 5000;
    }

    public final boolean isOpenPetOnce() {
        return CommonDBCache.INSTANCE.getBoolean(R.string.db_key_gp_open_pet_one_time, false);
    }

    public final boolean isOpenPetThreeTimes() {
        return CommonDBCache.INSTANCE.getBoolean(R.string.db_key_gp_open_pet_three_times, false);
    }

    public final boolean isOpenPetTwice() {
        return CommonDBCache.INSTANCE.getBoolean(R.string.db_key_gp_open_pet_twice, false);
    }

    public final boolean isShowCollectHeartGuide() {
        // Defaults to true when unset, unlike the other flags, which default to false.
        return CommonDBCache.INSTANCE.getBoolean(ResourceUtils.getString(R.string.db_key_show_collect_heart_guide) + SessionManager.getUserId(), true);
    }

    public final boolean isRateDialogShownToday() {
        // Reads the time written by saveRateDialogShown. An unset key gives 0, which is passed to
        // isToday.
        return TimeUtil.isToday(CommonDBCache.INSTANCE.getLong(R.string.db_key_gp_show_rate_dialog, 0L));
    }

    public final void setFirstUseProduct(boolean enabled) {
        CommonDBCache.INSTANCE.put(ResourceUtils.getString(R.string.db_key_first_use_product) + SessionManager.getUserId(), enabled);
    }

    public final void setGoMarket(boolean enabled) {
        CommonDBCache.INSTANCE.put(R.string.db_key_gp_go_market, enabled);
    }

    public final void setOpenPetOnce(boolean enabled) {
        CommonDBCache.INSTANCE.put(R.string.db_key_gp_open_pet_one_time, enabled);
    }

    public final void setOpenPetThreeTimes(boolean enabled) {
        CommonDBCache.INSTANCE.put(R.string.db_key_gp_open_pet_three_times, enabled);
    }

    public final void setOpenPetTwice(boolean enabled) {
        CommonDBCache.INSTANCE.put(R.string.db_key_gp_open_pet_twice, enabled);
    }

    public final void setShowCollectHeartGuide(boolean enabled) {
        CommonDBCache.INSTANCE.put(ResourceUtils.getString(R.string.db_key_show_collect_heart_guide) + SessionManager.getUserId(), enabled);
    }
}
