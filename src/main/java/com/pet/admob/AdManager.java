/*
 * An enum singleton that sets up the ad provider once and fronts one interstitial and one rewarded
 * ad manager. init creates an AdMobProvider from the first context it receives and publishes it
 * through the static AdManager2.provider; later calls do nothing. The show methods call init with
 * the activity first, so showing works without an earlier init, while the preload methods go
 * straight to the managers.
 */
package com.pet.admob;

import android.app.Activity;
import android.content.Context;

import app.util.Logger;
import app.util.TestConfig;

import app.ad.provider.AdProvider;
import app.common.TelephonyUtil;
import ads.wrapper.AdManager2;
import ads.wrapper.AdMobProvider;
import ads.wrapper.InterstitialAdManager;
import ads.wrapper.RewardedAdManager;

public enum AdManager {
    INSTANCE;
    private boolean mInit = false;
    private AdProvider mAd = null;
    private InterstitialAdManager mInterstitialAd = new InterstitialAdManager();
    private RewardedAdManager mRewardedAd = new RewardedAdManager();

    public final void initializeWith(Context app) {
        init(app);
    }

    public final void preloadInterstitial() {
        mInterstitialAd.loadAd();
    }

    public final void preloadRewarded() {
        mRewardedAd.loadAd();
    }

    public void init(Context app) {
        // Only the first call builds a provider; contexts passed in later calls are ignored.
        if (mInit) {
            return;
        }
        mInit = true;
        mAd = new AdMobProvider(app);
        AdManager2.provider = mAd;
    }


    public boolean isAdValid() {
        String lang = TelephonyUtil.getLanguage2();
        String country = TelephonyUtil.getCountry2();
        String networkCountry = TelephonyUtil.getNetworkCountry();
        String simCountry = TelephonyUtil.getSimCountry();
        Logger.debug("lang=" + lang + "; locale=" + country + "; network=" + networkCountry + "; sim=" + simCountry);
        // The checks apply only outside debug and test builds. Example: lang "en", country "",
        // network "us", sim "us" returns false, while the same values with sim null return true.
        if ((!TestConfig.isDebug()) && !TestConfig.isTestEnv()) {
            // a missing value counts as valid, only empty values are rejected
            if ((lang != null) && (country != null) && (networkCountry != null) && (simCountry != null)
                    && ("".equalsIgnoreCase(lang)
                    || ("".equalsIgnoreCase(country)) || ("".equalsIgnoreCase(networkCountry)) || ("".equalsIgnoreCase(simCountry)))) {
                Logger.debug("ad is invalid");
                return false;
            }
        } else {
            Logger.debug("debug or test env, ad is valid");
        }
        return true;
    }


    public void preloadAd() {
        preloadInterstitial();
        preloadRewarded();
    }

    public void showInterstitial(Activity activity, String placement, InterstitialAdManager.InterstitialCallback
            callback) {
        initializeWith(activity);
        mInterstitialAd.show(activity, placement, callback);
    }

    public void showRewardedAd(Activity activity, String placement, RewardedAdManager.RewardedCallback
            callback) {
        initializeWith(activity);
        mRewardedAd.show(activity, placement, callback);
    }
}
