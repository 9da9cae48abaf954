/*
 * Preloads one rewarded ad and shows it, with the same load, retry and reset pattern as the
 * interstitial manager. loadAd runs only when no ad is held and no load is in flight, and failures
 * post a retry after 3 seconds while retryCount is above zero. A successful load does not restore
 * retryCount, so the five retries are spent over the whole life of the manager. show reports
 * onNotReady without starting a load. The ad is cleared on dismissal or show failure but not when
 * it appears, and earned rewards reach the caller as RewardedItem copies.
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
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdManager {

  public interface RewardedCallback {
    void onDismissed();
    void onShowed();
    void onNotReady();
    void onShowFailed();
    void onRewarded(RewardedItem reward);
  }

  /**
   * Mutable holder for a reward's type and amount, filled by fromReward.
   */
  public static class RewardedItem {
    public String type;
    public int amount;
    /**
     * Copies getType() into type and getAmount() into amount.
     */
    public static RewardedItem fromReward(RewardItem reward) {
      RewardedItem item = new RewardedItem();
      item.type = reward.getType();
      item.amount = reward.getAmount();
      return item;
    }
  }

  public RewardedAd rewardedAd = null;
  public boolean loading = false;

  /**
   * Only decremented in this class. Five failed retries leave it at 0, and from then on failures
   * schedule nothing.
   */
  public int retryCount = 5;
  /**
   * One shared Runnable, so the removeCallbacks call in loadAd cancels exactly the task that
   * scheduleRetry posted.
   */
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
    // A count of 0 or less ends the retry chain.
    if (retryCount <= 0) {
      return;
    }
    AppExecutors.postDelayed(retryRunnable, delayMs);
  }

  public void loadAd() {
    if (rewardedAd == null && !loading) {
        loading = true;
        // Cancel a pending retry before starting a new load
        AppExecutors.removeCallbacks(retryRunnable);
        RewardedAdLoadCallback callback = new RewardedAdLoadCallback() {
          @Override
          public void onAdFailedToLoad(LoadAdError adError) {
            // loading is cleared first so the scheduled retry's loadAd call passes the guard.
            loading = false;
            Logger.debug("rewarded ad onAdFailedToLoad");
            scheduleRetry(3000L);
          }

          @Override
          public void onAdLoaded(RewardedAd p0) {
            loading = false;
            // retryCount is left as it is here.
            rewardedAd = p0;
            Logger.debug("rewarded ad onAdLoaded");
          }
        };
        RewardedAd.load(RuntimeContext.getContext(), getAdUnitId(), new AdRequest.Builder().build(), callback);
    }
  }

  /**
   * Clearing the ad before calling loadAd lets the null check pass, so a replacement starts
   * loading.
   */
  public final void resetAd() {
    rewardedAd = null;
    loadAd();
  }

  public void show(Activity activity, String adShow, RewardedCallback callback) {
    if (rewardedAd == null) {
      if (callback != null) {
        // Unlike the interstitial manager, no load is started here; the caller only learns that no
        // ad is ready.
        callback.onNotReady();
      }
      return;
    }
    FullScreenContentCallback callbackInner = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            Logger.debug("Rewarded Ad onAdDismissed");
            // resetAd runs before the callback, so the next preload has already started when
            // onDismissed is called.
            resetAd();
            if (callback != null) {
                callback.onDismissed();
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError error) {
            Logger.debug("Rewarded Ad onFailedToShow ${error?.code}, ${error?.message}, ${error?.cause?.message}");
            resetAd();
            if (callback != null) {
                callback.onShowFailed();
            }
        }

        @Override
        public void onAdImpression() {
            Logger.debug("Rewarded Ad onAdImpression");
        }

        @Override
        public void onAdShowedFullScreenContent() {
            Logger.debug("Rewarded Ad onAdShowed");
            if (callback != null) {
                // The ad stays held while it is on screen; it is cleared only on dismissal or show
                // failure.
                callback.onShowed();
            }
        }
    };
    // The FullScreenContentCallback is set before show(...) is called. Rewards arrive separately through the OnUserEarnedReward
    // listener.
    rewardedAd.setFullScreenContentCallback(callbackInner);
    rewardedAd.show(activity, new OnUserEarnedRewardListener() {
        @Override
        public void onUserEarnedReward(RewardItem rewardedItem) {
            Logger.debug("Rewarded Ad earn type=${rewardedItem.type}, amount=${rewardedItem.amount}");
            if (callback != null) {
                // The SDK reward is copied into a RewardedItem before it reaches the caller.
                callback.onRewarded(RewardedItem.fromReward(rewardedItem));
            }
        }
    });
  }
    
}
