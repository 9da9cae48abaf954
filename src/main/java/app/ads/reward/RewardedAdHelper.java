/*
 * Shows a rewarded video behind a confirmation dialog and reports the outcome as an integer: 0
 * means go ahead, -1 means cancelled or dismissed without a reward, and 1 means the ad could not
 * play. shouldShowRewardAd only allows an ad when openCount is exactly 3 or 6, and
 * showRewardedAdOrSkip does not raise the count itself, so callers must call incrementOpenCount
 * first. The static rewarded flag is shared between onRewarded and onDismissed.
 */
package app.ads.reward;

import android.app.Activity;

import com.dorrolia.core.axis.Axis;
import com.dorrolia.loginaboard.api.ILoginService;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.detail.VideoAdDialogData;
import com.pet.admob.AdManager;

import app.util.Logger;
import app.util.ResourceUtils;
import app.util.net.NetworkUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ads.wrapper.RewardedAdManager;
import pet.detail.adtips.AdDialogListener;
import pet.detail.adtips.VideoAdTipsDialog;

/**
 * 激励广告组，统筹激励广告展示
 */
public final class RewardedAdHelper {

    /**
     * Raised only by incrementOpenCount and never reset here.
     */
    public static int openCount;

    // 激励广告是否已经奖励
    public static boolean rewarded;

    public static final RewardedAdHelper INSTANCE = new RewardedAdHelper();

    public static boolean shouldShowRewardAd() {
        boolean showAd = false;
        if (!hasVipAccess() && AdManager.INSTANCE.isAdValid()) {
            int count = openCount;
            // Counts 1 and 2 give no ad, 3 gives one, 4 and 5 give none, 6 gives one, and 7 onward
            // give none.
            if (count == 3 || count == 6) {
                showAd = true;
            }
            Logger.debug("showAd=" + showAd + ", openCount=" + openCount);
        }
        return showAd;
    }

    public static void showRewardedAdOrSkip(Activity activity, String fromSource, Function1<? super Integer, Unit> callback) {
        if (shouldShowRewardAd() && NetworkUtil.isNetworkAvailable(activity)) {
            showPreviewAdDialog(activity, fromSource, callback);
        } else {
            // Skipping the ad reports 0, the same result as a rewarded view, so the caller goes
            // ahead.
            callback.invoke(0);
        }
    }

    public static boolean hasVipAccess() {
        ILoginService service = Axis.Companion.getService(ILoginService.class);
        // With no login service registered, the user counts as non-VIP.
        return service != null ? service.isVip() : false;
    }

    public static void showRewardedAd(Activity activity, String fromSource, Function1<? super Integer, Unit> callback) {
        // Reset before each show so a reward from an earlier ad cannot carry over into this one.
        rewarded = false;
        AdManager.INSTANCE.showRewardedAd(activity, fromSource, new RewardedAdManager.RewardedCallback() {
            @Override
            public void onDismissed() {
                // 返回0奖励用户，-1不奖励用户
                Logger.debug("ad dismiss " + rewarded);
                // Reports 0 only if onRewarded fired before the dismissal.
                if (rewarded) {
                    callback.invoke(0);
                } else {
                    callback.invoke(-1);
                }
            }

            @Override
            public void onShowFailed() {
                // A failure to show reports 1, distinct from the -1 for a user who gave up.
                callback.invoke(1);
            }

            @Override
            public void onRewarded(RewardedAdManager.RewardedItem rewardItem) {
                Logger.debug("onAdReward");
                rewarded = true;
            }

            @Override
            public void onNotReady() {
                // The not-ready case also reports 1, like a show failure.
                callback.invoke(1);
            }

            @Override
            public void onShowed() {
            }
        });
    }

    /**
     * 播放广告前的弹窗提示
     */
    public static void showPreviewAdDialog(Activity activity, String fromSource, Function1<? super Integer, Unit> callback) {
        String content = ResourceUtils.getString(R.string.pet_preview_ad_tip_content);
        String cancel = ResourceUtils.getString(R.string.pet_preview_ad_tip_cancel);
        String ok = ResourceUtils.getString(R.string.pet_preview_ad_tip_ok);

        // Holds the three localized strings for the dialog's body and two buttons.
        VideoAdDialogData vipDialog = new VideoAdDialogData(content, cancel, ok);

        VideoAdTipsDialog.Companion.show(activity, vipDialog, new AdDialogListener() {
            @Override
            public void onConfirm(VideoAdTipsDialog videoDialog) {
                //点击ok就播放广告
                videoDialog.dismiss();
                // The dialog is dismissed before the ad starts, and the result comes later from
                // the ad callbacks.
                showRewardedAd(activity, fromSource, callback);
            }

            @Override
            public void onCancel(VideoAdTipsDialog videoDialog) {
                videoDialog.dismiss();
                // Declining the dialog reports -1, the same as closing the ad without a reward.
                callback.invoke(-1);
            }
        });
    }

    public static void incrementOpenCount() {
        openCount++;
    }
}
