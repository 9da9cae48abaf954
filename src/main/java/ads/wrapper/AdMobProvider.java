/*
 * Adapts the Google Mobile Ads SDK to the AdProvider interface. The constructor keeps the context
 * and starts SDK initialization, whose completion listener only logs and inspects that context.
 * showAd hands the activity and callback to a new AppOpenManager. loadFeedAds works only on an
 * AdView container: it maps the SDK's banner events onto the AdCallback, logs each one, records a
 * statistics event on load success or failure, and then starts the request. loadAd has an empty
 * body.
 */
package ads.wrapper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.ad.listener.AdCallback;
import app.ad.listener.AdEventListener;
import app.ad.provider.AdProvider;
import app.log.sink.StatisticsUtil;
import app.util.BinaryFunction;
import app.util.Logger;

import com.pet.admob.AppOpenManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

@SuppressLint("MissingPermission")
public final class AdMobProvider implements AdProvider {

  /**
   * Kept as given and read back through getAppContext by the initialization listener.
   */
  public final Context appContext;

  public AdMobProvider(Context context) {

    this.appContext = context;

    // MobileAds.initialize returns at once; the listener runs later, when the SDK reports that
    // setup has finished.
    MobileAds.initialize(context, new com.google.android.gms.ads.initialization.OnInitializationCompleteListener() {

      @Override
      public final void onInitializationComplete(final InitializationStatus status) {

        Logger.debugWithTag("AdMobAd", "初始化admob成功");

        Application application;

        Context context = AdMobProvider.this.getAppContext();
        // Only an Application context is cast; any other context, or null, leaves the local null.
        if (!(context instanceof Application)) {

          application = null;

        } else {

          application = (Application) context;

        }

      }

    });

  }

  // 获取名称
  @Override
  public String getName() {

    // Fixed identifier returned for every instance.
    return "admob";

  }

  // 加载
  @Override
  public void loadAd(AdEventListener listener, Activity activity, int index, String loadSrc) {

  }

  // 展示
  @Override
  public void showAd(AdCallback callback, Activity activity, ViewGroup adContainer, View parentView) {

    // With a null activity nothing is created, and the callback never receives an event.
    if (activity != null) {

      new AppOpenManager(activity, callback);

    }

  }

  @Override
  public void loadFeedAds(final AdCallback callback, ViewGroup interstitialBannerAdView, BinaryFunction<Object, Integer, Object> bannerBuilder, Activity activity, int requestHeight) {

    BaseAdView adView;

    // Only an AdView container is used. Any other view, or null, leaves the callback uncalled.
    if (!(interstitialBannerAdView instanceof AdView)) {

      adView = null;

    } else {

      adView = (AdView) interstitialBannerAdView;

    }

    if (adView != null) {

      // The listener is attached before adView.loadAd starts the request, so it is in place for that
      // request's events.
      adView.setAdListener(new com.google.android.gms.ads.AdListener() {
        @Override
        public void onAdClosed() {

          Logger.debugWithTag("AdMobAd", "onAdClosed");

          if (callback != null) {

            callback.onAdClosed();

          }

        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {

          Logger.debugWithTag("AdMobAd", "onAdFailedToLoad " + error);

          if (callback != null) {

            // The SDK's numeric code and message are passed to the callback unchanged.
            callback.onAdFailed(error.getCode(), error.getMessage());

          }

          // Uses the same event name as onAdLoaded, so success and failure are told apart only by
          // the label.
          StatisticsUtil.onEventWithLabel("banner_ad_load_result_multi", "失败");

        }

        @Override
        public void onAdImpression() {

          Logger.debugWithTag("AdMobAd", "onAdImpression");

        }

        @Override
        public void onAdLoaded() {

          Logger.debugWithTag("AdMobAd", "onAdLoaded");

          if (callback != null) {

            // A successful load reports this provider as the chosen one; there is no separate
            // loaded callback.
            callback.onProviderChosen(AdMobProvider.this);

          }

          StatisticsUtil.onEventWithLabel("banner_ad_load_result_multi", "成功");

        }

        @Override
        public void onAdOpened() {

          Logger.debugWithTag("AdMobAd", "onAdOpened");

        }

        @Override
        public void onAdClicked() {

          Logger.debugWithTag("AdMobAd", "onAdClicked");

          if (callback != null) {

            callback.onAdClicked();

          }

        }

      });

      adView.loadAd(createAdRequest());

    }

  }

  /**
   * Each call builds a new default request with no extras or targeting.
   */
  public final AdRequest createAdRequest() {

    AdRequest adRequest = new AdRequest.Builder().build();

    return adRequest;

  }

  public final Context getAppContext() {

    return appContext;

  }

  static {

    // Companion holds no state; the static initializer creates the single shared instance.
    companion = new Companion();

  }

  public static final Companion companion;

  public static final class Companion {
    public Companion() {
    }

  }

}
