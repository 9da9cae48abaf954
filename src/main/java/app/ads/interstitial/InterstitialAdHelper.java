/*
 * Decides, on each request to continue, whether to show an interstitial ad first or to run the
 * caller's action at once. showAdOrRun raises the shared static openCount before shouldShowAd
 * reads it, so the first request sees a count of 1. VIP users, an invalid ad state and a missing
 * network all skip the ad. When an ad is shown, the action runs once the ad ends.
 */
package app.ads.interstitial;

import android.app.Activity;

import com.dorrolia.core.axis.Axis;
import com.dorrolia.loginaboard.api.ILoginService;
import com.pet.admob.AdManager;

import app.util.Logger;
import app.util.net.NetworkUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.random.Random;

import ads.wrapper.InterstitialAdManager;

/**
 * 插屏广告组，统筹插屏广告展示
 */
public final class InterstitialAdHelper {

    /**
     * Process-wide counter that only incrementOpenCount raises; nothing in this class resets it.
     */
    public static int openCount;
    public static final InterstitialAdHelper INSTANCE = new InterstitialAdHelper();

    /**
     * Schedule by count: 1 gives no ad, 2 gives an ad, 3 to 10 is a coin flip, 11 to 50 always
     * gives an ad, and 0 or anything above 50 gives none.
     */
    public static boolean shouldShowAd() {
        boolean showAd = false;
        if (!isVip() && AdManager.INSTANCE.isAdValid()) {
            int count = openCount;
            if (count == 1) {
                showAd = false;
            } else if (count == 2) {
                showAd = true;
            } else if (count >= 3 && count <= 10) {
                showAd = Random.Default.nextBoolean();
            } else if (count >= 11 && count <= 50) {
                showAd = true;
            } else {
                showAd = false;
            }
            Logger.debug("showAd=" + showAd + ", openCount=" + openCount);
        }
        return showAd;
    }

    public static void showAdOrRun(Activity activity, String fromSource, Function0<Unit> callback) {
        incrementOpenCount();
        // The network check comes after shouldShowAd, so the count decision is logged even when
        // there is no connection.
        if (shouldShowAd() && NetworkUtil.isNetworkAvailable(activity)) {
            showInterstitial(activity, fromSource, callback);
        } else {
            callback.invoke();
        }
    }

    public static boolean isVip() {
        ILoginService service = Axis.Companion.getService(ILoginService.class);
        // With no login service registered, the user counts as non-VIP.
        return service != null ? service.isVip() : false;
    }

    public static void showInterstitial(Activity activity, String fromSource, Function0<Unit> callback) {
        // The caller's action resumes on dismiss, click or show failure; onShowed does nothing.
        AdManager.INSTANCE.showInterstitial(activity, fromSource, new InterstitialAdManager.InterstitialCallback() {
            @Override
            public void onDismissed() {
                callback.invoke();
            }

            @Override
            public void onClicked() {
                callback.invoke();
            }

            @Override
            public void onShowFailed(int code, String message) {
                callback.invoke();
            }

            @Override
            public void onShowed() {
            }
        });
    }

    public static void incrementOpenCount() {
        openCount++;
    }
}
