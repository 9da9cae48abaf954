package ads.wrapper;

import android.app.Activity;

import cn.com.dranelix.appbase.env.RuntimeContext;

import app.thread.AppExecutors;

import app.util.Logger;
import app.util.TestConfig;

import g.j.b.c.a.a;
import g.j.b.c.a.e_2;
import g.j.b.c.a.g0.b_2;
import g.j.b.c.a.g0.c_2;
import g.j.b.c.a.k_2;
import g.j.b.c.a.l_2;
import g.j.b.c.a.q;

public class RewardedAdManager {

  public interface RewardedCallback {
    void onDismissed();
    void onShowed();
    void onNotReady();
    void onShowFailed();
    void onRewarded(RewardedItem reward);
  }

  public static class RewardedItem {
    public String type;
    public int amount;
    /**
     * Copies a() into type and b() into amount.
     */
    public static RewardedItem fromReward(g.j.b.c.a.g0.a reward) {
      RewardedItem item = new RewardedItem();
      item.type = reward.a();
      item.amount = reward.b();
      return item;
    }
  }

  public b_2 rewardedAd = null;
  public boolean loading = false;

  /**
   * While this stays above 0, each failed load may retry after 3 s. Each tick spends one.
   */
  public int retryCount = 5;
  public Runnable retryRunnable = () -> onRetryTick();

  private void onRetryTick() {
    retryCount--;
    loadAd();
  }

  public final String getAdUnitId() {
    if (TestConfig.isEnabled()) {
      return "ca-app-pub-3940256099942544/5224354917";
    } else {
      return "YOUR_REWARDED_AD_UNIT_ID";
    }
  }
  
  public final void scheduleRetry(long delayMs) {
    if (retryCount <= 0) {
      return;
    }
    AppExecutors.postDelayed(retryRunnable, delayMs);
  }

  public void loadAd() {
    // Returns at once while an ad is held or loading, so at most one load runs.
    if (rewardedAd == null && !loading) {
        loading = true;
        // Cancel a pending retry before starting a new load
        AppExecutors.removeCallbacks(retryRunnable);
        c_2 callback = new c_2() {
          @Override
          public void a(l_2 adError) {
            // Cleared before scheduleRetry so the retried loadAd is not blocked.
            loading = false;
            Logger.debug("rewarded ad onAdFailedToLoad");
            scheduleRetry(3000L);
          }

          @Override
          public void b(b_2 p0) {
            loading = false;
            rewardedAd = p0;
            Logger.debug("rewarded ad onAdLoaded");
          }
        };
        b_2.a(RuntimeContext.getContext(), getAdUnitId(), new e_2.a().c(), callback);
    }
  }

  public final void resetAd() {
    rewardedAd = null;
    loadAd();
  }

  public void show(Activity activity, String adShow, RewardedCallback callback) {
    // An absent ad only reports onNotReady here and starts no load.
    if (rewardedAd == null) {
      if (callback != null) {
        callback.onNotReady();
      }
      return;
    }
    k_2 callbackInner = new k_2() {
        @Override
        public void a() {
            Logger.debug("Rewarded Ad onAdDismissed");
            // resetAd runs before the callback, so a callback that calls show again cannot reuse
            // the dismissed ad.
            resetAd();
            if (callback != null) {
                callback.onDismissed();
            }
        }

        @Override
        public void b(a error) {
            Logger.debug("Rewarded Ad onFailedToShow ${error?.code}, ${error?.message}, ${error?.cause?.message}");
            resetAd();
            if (callback != null) {
                callback.onShowFailed();
            }
        }

        @Override
        public void c() {
            Logger.debug("Rewarded Ad onAdImpression");
        }

        @Override
        public void d() {
            Logger.debug("Rewarded Ad onAdShowed");
            if (callback != null) {
                callback.onShowed();
            }
        }
    };
    // The k_2 listener is set before c(...) is called. Rewards arrive separately through the q
    // listener.
    rewardedAd.b(callbackInner);
    rewardedAd.c(activity, new q() {
        @Override
        public void a(g.j.b.c.a.g0.a rewardedItem) {
            Logger.debug("Rewarded Ad earn type=${rewardedItem.type}, amount=${rewardedItem.amount}");
            if (callback != null) {
                callback.onRewarded(RewardedItem.fromReward(rewardedItem));
            }
        }
    });
  }
    
}
