/*
 * Keeps at most one preloaded interstitial ad and retries failed loads. loadAd starts a request
 * only when no ad is held and none is in flight. A failure posts retryRunnable after 3 seconds,
 * and each tick decrements retryCount and calls loadAd again until the count reaches zero. A
 * success stores the ad and restores the count to 5. show either reports not-ready and starts a
 * load, or installs a full-screen callback and shows the ad; dismissal, show failure and a
 * successful show each clear the ad and start the next preload.
 */
package ads.wrapper;

import android.app.Activity;

import cn.com.dranelix.appbase.env.RuntimeContext;

import app.base.thread.AppExecutors;

import app.util.Logger;
import app.util.TestConfig;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdManager {

    public interface InterstitialCallback {

        void onDismissed();
        void onShowed();
        void onClicked();
        void onShowFailed(int code, String message);

    }

    /**
     * Null until a load succeeds, and again after resetAd; non-null means show can display it.
     */
    public InterstitialAd interstitialAd = null;
    /**
     * True while a request is in flight, so repeated loadAd calls do not start overlapping loads.
     */
    public boolean loading = false;

    /**
     * Retry budget. Trace: failures at counts 5, 4, 3, 2 and 1 each post a tick that lowers the
     * count, so after five retries it is 0 and the next failure schedules nothing.
     */
    public int retryCount = 5;
    /**
     * One shared Runnable, so the removeCallbacks call in loadAd and postDelayed refer to the same
     * pending task.
     */
    public Runnable retryRunnable = () -> onRetryTick();

    private void onRetryTick() {
        retryCount--;
        loadAd();
    }

    /**
     * The unit ID depends only on TestConfig.isEnabled().
     */
    public final String getAdUnitId() {
        if (TestConfig.isEnabled()) {
            return "ca-app-pub-3940256099942544/1033173712";
        } else {
            return "YOUR_INTERSTITIAL_AD_UNIT_ID";
        }
    }

    public void loadAd() {
        if (interstitialAd == null && !loading) {
            loading = true;
            // Cancel a pending retry before starting a new load
            AppExecutors.removeCallbacks(retryRunnable);
            InterstitialAdLoadCallback callback = new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // loading is cleared before the retry is scheduled, so the retry's loadAd call
                    // passes the guard.
                    loading = false;
                    Logger.debug("InterstitialAd preload onAdFailedToLoad $p0");
                    retryLoadAfterDelay(3000L);
                }

                @Override
                public void onAdLoaded(InterstitialAd p0) {
                    super.onAdLoaded(p0);
                    loading = false;
                    // The budget is restored, so a later failure again gets five retries.
                    retryCount = 5;
                    interstitialAd = p0;
                    Logger.debug("InterstitialAd preload onAdLoaded");
                }
            };
            // Loads with the app-wide context from RuntimeContext, not with an activity.
            InterstitialAd.load(RuntimeContext.getContext(), getAdUnitId(), new AdRequest.Builder().build(), callback);
        }
    }

    public final void retryLoadAfterDelay(Long delayMs) {
        // Returning here when the count is 0 or less ends the retry chain.
        if (retryCount <= 0) {
            return;
        }
        AppExecutors.postDelayed(retryRunnable, delayMs);
    }

    /**
     * Drops the held ad first, so that loadAd's null check passes and a replacement preload starts
     * unless a load is already running.
     */
    public final void resetAd() {
        interstitialAd = null;
        loadAd();
    }

    public void show(Activity activity, String adShow, InterstitialAdManager.InterstitialCallback callback) {
        if (interstitialAd == null) {
            if (callback != null) {
                // Reports the SDK's not-ready code, then starts a load so that a later call can
                // succeed.
                callback.onShowFailed(FullScreenContentCallback.ERROR_CODE_NOT_READY, "Interstitial ad not ready");
            }
            loadAd();
            return;
        }

        // The listener is installed before show(activity), so the show events go to it.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Logger.debug("InterstitialAd on ad dismissed");
                if (callback != null) {
                    callback.onDismissed();
                }
                resetAd();
            }

            @Override
            public void onAdImpression() {
                Logger.debug("InterstitialAd onAdImpression");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Logger.debug("InterstitialAd failed to show $p0");
                if (callback != null) {
                    callback.onShowFailed(adError.getCode(), adError.getMessage());
                }
                resetAd();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Logger.debug("InterstitialAd on ad showed");
                if (callback != null) {
                    callback.onShowed();
                }
                // The ad is cleared as soon as it appears, so a show call made while it is on
                // screen reports not-ready.
                resetAd();
            }
        });
        interstitialAd.show(activity);
    }
}
