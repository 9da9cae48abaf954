package ads.wrapper;

import android.app.Activity;

import cn.com.dranelix.appbase.env.RuntimeContext;

import app.thread.AppExecutors;

import app.util.Logger;
import app.util.TestConfig;

import g.j.b.c.a.b0.a;
import g.j.b.c.a.b0.b_2;
import g.j.b.c.a.e_2;
import g.j.b.c.a.k_2;
import g.j.b.c.a.l_2;

public class InterstitialAdManager {

    public interface InterstitialCallback {

        void onDismissed();
        void onShowed();
        void onClicked();
        void onShowFailed(int code, String message);

    }

    public a interstitialAd = null;
    public boolean loading = false;

    /**
     * Retries left after failed loads. Each tick spends one, and a successful load restores 5.
     */
    public int retryCount = 5;
    /**
     * This is one shared instance, so the same object is both posted and removed.
     */
    public Runnable retryRunnable = () -> onRetryTick();

    private void onRetryTick() {
        retryCount--;
        loadAd();
    }

    public final String getAdUnitId() {
        if (TestConfig.isEnabled()) {
            return "ca-app-pub-3940256099942544/1033173712";
        } else {
            return "YOUR_INTERSTITIAL_AD_UNIT_ID";
        }
    }

    public void loadAd() {
        // Skips while an ad is held or a load is in flight, so repeated calls start at most one
        // load.
        if (interstitialAd == null && !loading) {
            loading = true;
            // Cancel a pending retry before starting a new load
            AppExecutors.removeCallbacks(retryRunnable);
            b_2 callback = new b_2() {
                @Override
                public void a(l_2 adError) {
                    // loading is cleared before the retry is scheduled; otherwise the retry's
                    // loadAd would return at once.
                    loading = false;
                    Logger.debug("InterstitialAd preload onAdFailedToLoad $p0");
                    retryLoadAfterDelay(3000L);
                }

                @Override
                public void b(a p0) {
                    super.b(p0);
                    loading = false;
                    retryCount = 5;
                    interstitialAd = p0;
                    Logger.debug("InterstitialAd preload onAdLoaded");
                }
            };
            a.a(RuntimeContext.getContext(), getAdUnitId(), new e_2.a().c(), callback);
        }
    }

    public final void retryLoadAfterDelay(Long delayMs) {
        // Once retries are spent, failures stop reloading until resetAd or show calls loadAd.
        if (retryCount <= 0) {
            return;
        }
        AppExecutors.postDelayed(retryRunnable, delayMs);
    }

    public final void resetAd() {
        interstitialAd = null;
        loadAd();
    }

    public void show(Activity activity, String adShow, InterstitialAdManager.InterstitialCallback callback) {
        // Without a loaded ad nothing is shown, and a load starts instead.
        if (interstitialAd == null) {
            if (callback != null) {
                callback.onClicked();
            }
            loadAd();
            return;
        }

        // The listener is installed before d(activity), so the show events go to it.
        interstitialAd.b(new k_2() {
            @Override
            public void a() {
                Logger.debug("InterstitialAd on ad dismissed");
                if (callback != null) {
                    callback.onDismissed();
                }
                resetAd();
            }

            @Override
            public void c() {
                Logger.debug("InterstitialAd onAdImpression");
            }

            @Override
            public void b(g.j.b.c.a.a adError) {
                Logger.debug("InterstitialAd failed to show $p0");
                if (callback != null) {
                    callback.onShowFailed(adError.a(), adError.c());
                }
                resetAd();
            }

            @Override
            public void d() {
                Logger.debug("InterstitialAd on ad showed");
                if (callback != null) {
                    callback.onShowed();
                }
                resetAd();
            }
        });
        interstitialAd.d(activity);
    }
}
