/*
 * Loads and shows an app-open ad for one activity, tied to that activity's lifecycle. The
 * constructor registers it as an observer when the activity is a ComponentActivity; ON_START calls
 * showAdIfAvailable, which either shows a fresh held ad or calls loadAd, and a successful load
 * stores the ad with its time and calls showAdIfAvailable again to show it. ON_PAUSE drops the ad
 * and unregisters, so the manager stops reacting to that activity. Outcomes are reported through
 * the optional AdCallback.
 */
package com.pet.admob;

import android.app.Activity;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.ad.listener.AdCallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Date;

public final class AppOpenManager implements LifecycleObserver {
    public static final Companion companion = new Companion(null);

    public AppOpenAd appOpenAd;
    public boolean isShowingAd;
    /**
     * Wall-clock milliseconds of the last successful load, read by isAdFresh.
     */
    public long loadTime;
    public final Activity activity;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final AdCallback adCallback;

    public AppOpenManager(Activity activity, AdCallback callback) {
        this.activity = activity;
        this.adCallback = callback;
        // Other Activity types are not registered, so onStart and onPause then run only if called
        // directly.
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(this);
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {

            Log.d("AppOpenManager", "onPause");
            // The held ad is dropped before unregistering, so nothing loaded earlier stays with
            // the manager after the pause.
            this.appOpenAd = null;
            if (this.activity instanceof ComponentActivity) {
                ((ComponentActivity) this.activity).getLifecycle().removeObserver(this);
            }


    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
            this.showAdIfAvailable();
            Log.d("AppOpenManager", "onStart");

    }

    public final void loadAd() {
        // A held ad younger than four hours skips the request; a stale or missing ad starts a new
        // one.
        if(isAdAvailable())
        {
            //加载可用
            Log.d("AppOpenManager" , "isAdAvailable");
            return;
        }
        Log.d("AppOpenManager" , "isAdUnavailable");
        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                Log.d("AppOpenManager" , "onAppOpenAdLoaded： " + appOpenAd.toString());
                AppOpenManager.setAppOpenAd(AppOpenManager.this, appOpenAd);
                AppOpenManager.setLoadTime(AppOpenManager.this, (new Date()).getTime());
                // Showing right after the load means an ad requested from onStart appears as soon
                // as it arrives.
                AppOpenManager.this.showAdIfAvailable();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("AppOpenManager" , loadAdError.toString());
                // Load failures only reach the callback; no retry is scheduled here.
                AdCallback callback = AppOpenManager.getAdCallback(AppOpenManager.this);
                if (callback != null) {
                    callback.onAdFailed(loadAdError.getCode(), loadAdError.getMessage());
                }
            }



        };

        AppOpenAd.load(activity, "", createAdRequest(), 1, loadCallback);
    }

    public final AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    public final boolean isAdAvailable() {
        return appOpenAd != null && isAdFresh( 4);
    }

    public final void showAdIfAvailable() {
        // The else branch also runs while an ad is on screen; loadAd then returns at once as long
        // as the held ad is under four hours old.
        if (! isShowingAd && isAdAvailable())
        {
            Log.d("AppOpenManager", "Will show ad");
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback()
            {
                @Override
                public void onAdDismissedFullScreenContent()
                {
                    // The ad is cleared on dismissal, so the next showAdIfAvailable has to load a
                    // new one.
                    AppOpenManager.setAppOpenAd(AppOpenManager.this, null);
                    AppOpenManager.setShowingAd(AppOpenManager.this, false);
                    AdCallback callback = AppOpenManager.getAdCallback(AppOpenManager.this);
                    if (callback != null)
                    {
                        callback.onAdClicked();
                    }
                }
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError)
                {
                    AdCallback callback = AppOpenManager.getAdCallback(AppOpenManager.this);
                    if (callback != null)
                    {
                        callback.onAdFailed(adError.getCode(), adError.getMessage());
                    }
                }
                @Override
                public void onAdShowedFullScreenContent()
                {
                    AppOpenManager.setShowingAd(AppOpenManager.this, true);
                    AdCallback callback = AppOpenManager.getAdCallback(AppOpenManager.this);
                    if (callback != null)
                    {
                        callback.onProviderChosen(null);
                    }
                }
            };

            AppOpenAd ad = this.appOpenAd;
            if (ad != null) {
                ad.setFullScreenContentCallback(fullScreenContentCallback);
            }
            Activity activity = this.activity;
            ad = this.appOpenAd;
            if (ad != null) {
                ad.show(activity);
            }
        }
        else
        {
            Log.d("AppOpenManager", "can not show ad");
            this.loadAd();
        }

    }


    /**
     * Compares elapsed milliseconds with hours times 3,600,000: with hoursToExpire 4 the limit is
     * 14,400,000, so an ad loaded 3 hours ago (10,800,000) is fresh and one loaded exactly 4 hours
     * ago is not. A loadTime of 0, before any load, makes every ad stale, but isAdAvailable checks
     * the ad for null first.
     */
    public final boolean isAdFresh(long hoursToExpire) {
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000L;
        return dateDifference < hoursToExpire * numMilliSecondsPerHour;
    }

    /**
     * The anonymous callbacks change and read the manager's state through these static accessors,
     * each taking the manager explicitly.
     */
    public static final void setShowingAd(AppOpenManager manager, boolean isShowingAd) {
        manager.isShowingAd = isShowingAd;
    }

    public static final void setAppOpenAd(AppOpenManager manager, AppOpenAd appOpenAd) {
        manager.appOpenAd = appOpenAd;
    }

    public static final void setLoadTime(AppOpenManager manager, long loadTime) {
        manager.loadTime = loadTime;
    }

    public static final AdCallback getAdCallback(AppOpenManager manager) {
        return manager.adCallback;

    }
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
