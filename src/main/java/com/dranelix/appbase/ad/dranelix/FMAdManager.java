/*
 * Chooses an ad provider for each slot from ordered lists and falls back down the list. Each load
 * method calls the provider at index, and when that provider's callback reports onAdFailed, the
 * method calls itself with index + 1. A wrapping AdCallback logs each provider event and forwards
 * it to the caller's callback. The enum's single INSTANCE shares both lists among all callers, so
 * init must run first. With empty lists, a splash request runs onFinished at once and a feed
 * request fails at once.
 */
package com.dranelix.appbase.ad.dranelix;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.util.BinaryFunction;
import app.util.Logger;
import app.util.Producer;

import app.ad.listener.AdCallback;
import app.ad.listener.AdEventListener;

import app.ad.provider.AdProvider;
import app.ad.provider.AdProviderFactory;

import java.util.ArrayList;
import java.util.List;

public enum  FMAdManager {

    INSTANCE;

    private List<AdProvider> mSplashAds = new ArrayList<>();
    private List<AdProvider> mFeedAds = new ArrayList<>();

    /**
     * Fills the lists from the factory with the providers that serve each: the own ad centre's
     * splash ("fm") and the Dkzm feed ("dkzm"). A second call starts the lists afresh.
     */
    public void init() {
        AdProviderFactory factory = new AdProviderFactory();
        mSplashAds.clear();
        mSplashAds.add(factory.createProvider("fm"));
        mFeedAds.clear();
        mFeedAds.add(factory.createProvider("dkzm"));
    }

    /**
     * Loads a feed ad from the provider at index and forwards clicks, closes and the chosen
     * provider to callback, while a successful load goes to successCallback. Past the end of the
     * list it reports onAdFailed(0, ""). With the one provider init adds, a failure at index 0
     * retries at index 1 and ends with code 0 and an empty message, not with the provider's own
     * error.
     */
    public void loadNewsFeedAd(BinaryFunction<Object, Integer, Object> successCallback, Activity result, ViewGroup containerView, int intValue, final AdCallback callback, int index) {
        if (index >= mFeedAds.size()) {
            Logger.debug("loadFeedAd finish, no ad");
            callback.onAdFailed(0, "");
            return;
        }
        final AdProvider provider = mFeedAds.get(index);
        Logger.debug("loadFeedAd, name = " + provider.getName());
        provider.loadFeedAds(new AdCallback() {
            @Override
            public void onAdShown(long millis) {
            }

            // The feed provider's onAdLoaded and onAdShown are not forwarded; a successful load
            // reaches the caller only through successCallback.
            @Override
            public void onAdLoaded() {
                Logger.debug("feedAd onAdSkip, name = " + provider.getName());
            }

            @Override
            public void onAdClicked() {
                Logger.debug("feedAd onAdClick, name = " + provider.getName());
                callback.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                Logger.debug("feedAd onAdDismiss, name = " + provider.getName());
                callback.onAdClosed();
            }

            @Override
            public void onAdFailed(int errorCode, String errorMsg) {
                Logger.debug("feedAd onNoAd, name = " + provider.getName() + ", errorMsg = " + errorMsg);
                // Only an empty list stops the chain here; otherwise the recursive call does the
                // end-of-list check and reports the failure itself.
                if (mFeedAds.isEmpty()) {
                    Logger.debug("feedAd onNoAd, mFeedAds is empty, finish");
                    callback.onAdFailed(errorCode, errorMsg);
                    return;
                }
                // Fall back to the next provider in the list
                Logger.debug("feedAd onNoAd, mFeedAds is not empty, load next");
                loadNewsFeedAd(successCallback, result, containerView, intValue, callback, index + 1);
            }

            @Override
            public void onProviderChosen(AdProvider adProvider) {
                Logger.debug("feedAd onAdShow, name = " + adProvider.getName());
                callback.onProviderChosen(adProvider);
            }
        }, containerView, new BinaryFunction<Object, Integer, Object>() {
            @Override
            public Object invoke(Object t1, Integer t2) {
                Logger.debug("feedAd load success, name = " + provider.getName());
                successCallback.invoke(t1, t2);
                return null;
            }
        }, result, intValue);
    }

    /**
     * Uses a provider freshly created for key "csj" on each call instead of the lists, so it does
     * not depend on init; the user id is passed straight to that provider's loadAd.
     */
    public void loadRewardVideo(Activity result, int i, AdEventListener adEventListener, String userId) {
        new AdProviderFactory().createProvider("csj").loadAd(adEventListener, result, i, userId);
    }

    /**
     * Shows the splash from the provider at index. onFinished runs in two cases: when index is
     * past the end of the list, and after the provider reports onAdLoaded, which FMAd sends when
     * its countdown reaches zero or the skip view is clicked. A failure moves on to index + 1, so
     * with one provider a failed splash ends by running onFinished rather than by reporting
     * onAdFailed to the caller.
     */
    public void loadSplashAd(Producer onFinished, Activity activity, ViewGroup adContainer, View skipBtn, AdCallback callback, int index) {
        if (index >= mSplashAds.size()) {
            onFinished.invoke();
            return;
        }
        final AdProvider provider = mSplashAds.get(index);
        Logger.debugWithTag("FMAdManager", "loadSplashAd, name = " + provider.getName());
        // These are final copies for the anonymous callback to read; adCallback and adCallback2
        // are the same callback object.
        final AdCallback adCallback = callback;
        final Producer producer = onFinished;
        final Activity activity2 = activity;
        final ViewGroup viewGroup = adContainer;
        final View view = skipBtn;
        final int i = index;
        final AdCallback adCallback2 = callback;
        provider.showAd(new AdCallback() {
            @Override
            public void onAdShown(long millis) {
                adCallback.onAdShown(millis);
            }

            @Override
            public void onAdLoaded() {
                Logger.debug("splashAd onAdSkip, name = " + provider.getName());
                adCallback.onAdLoaded();
                producer.invoke();
            }

            @Override
            public void onAdClicked() {
                Logger.debug("splashAd onAdClick, name = " + provider.getName());
                adCallback.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                Logger.debug("splashAd onAdDismiss, name = " + provider.getName());
                adCallback.onAdClosed();
            }

            @Override
            public void onAdFailed(int errorCode, String s) {
                Logger.debug("splashAd onNoAd, name = " + provider.getName() + ", errorMsg = " + s);
                if (mSplashAds.isEmpty()) {
                    adCallback2.onAdFailed(errorCode, s);
                } else {
                    loadSplashAd(producer, activity2, viewGroup, view, adCallback2, i + 1);
                }
            }

            @Override
            public void onProviderChosen(AdProvider adProvider) {
                Logger.debug("splashAd onAdShow, name = " + adProvider.getName());
                adCallback2.onProviderChosen(adProvider);
            }
        }, activity, adContainer, skipBtn);
    }
}
