/*
 * Loads and shows one app-open ad when the app comes to the foreground. As Activity lifecycle
 * callbacks it keeps a reference to the latest started or resumed activity; as a lifecycle
 * observer its onStart shows the held ad on that activity. Showing attaches a full-screen callback
 * first, and when the ad is dismissed or fails to show, handleAdDismissed drops it and starts a
 * new load. The isLoading flag stops a second request and isShowing stops a second show.
 */
package com.pet.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.base.thread.AppExecutors;
import app.util.Logger;

import cn.com.dranelix.appbase.env.RuntimeContext;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppOpenAdLoader implements Application.ActivityLifecycleCallbacks, LifecycleObserver
{

    public static final Companion companion = new Companion(null);

    public AppOpenAd appOpenAd;
    public boolean isLoading = false;
    public boolean isShowing;
    public Activity currentActivity = null;
    /**
     * Each run of retryRunnable lowers this by one before loading again.
     */
    public int retryCount = 5;
    /**
     * loadAd removes any pending copy of this runnable from AppExecutors before it starts a
     * request.
     */
    public final Runnable retryRunnable = new Runnable()
    {
        @Override
        public final void run()
        {
            AppOpenAdLoader appOpenAdLoader = AppOpenAdLoader.this;
            AppOpenAdLoader.setRetryCount(appOpenAdLoader, AppOpenAdLoader.getRetryCount(appOpenAdLoader) - 1);
            AppOpenAdLoader.this.loadAd();
        }
    };

    public final boolean isAdLoaded()
    {
        return this.appOpenAd != null;
    }

    public static final int getRetryCount(AppOpenAdLoader loader)
    {
        return loader.retryCount;
    }

    public static final void setShowing(AppOpenAdLoader loader, boolean isShowing)
    {
        loader.isShowing = isShowing;
    }

    public static final void setRetryCount(AppOpenAdLoader loader, int retryCount)
    {
        loader.retryCount = retryCount;
    }

    public final void loadAd()
    {
        // Returns at once when an ad is already held or a request is in flight, so repeated calls
        // start at most one request.
        if(!this.isAdLoaded() && !this.isLoading){
            this.isLoading = true;
            AppExecutors.removeCallbacks(this.retryRunnable);
            // the load callback handles no result
            AppOpenAd.AppOpenAdLoadCallback callback = new AppOpenAd.AppOpenAdLoadCallback()
            {
            };
            AppOpenAd.load(RuntimeContext.getContext(), "", new AdRequest.Builder().build(), 2, callback);
        }
    }

    /**
     * Clearing the ad first is what lets loadAd pass its isAdLoaded check and request a fresh one.
     */
    public final void clearAndReload()
    {
        this.appOpenAd = null;
        this.loadAd();
    }

    public final void showAdIfAvailable(Activity activity)
    {
        Logger.log("SplashAdLoader", "showAdIfAvailable");
        // A call while an ad is on screen, or before any ad is held, does nothing.
        if(!this.isShowing && this.isAdLoaded())
        {
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback()
            {
                @Override
                public void onAdDismissedFullScreenContent()
                {
                    AppOpenAdLoader.setShowing(AppOpenAdLoader.this, false);
                    AppOpenAdLoader.handleAdDismissed(AppOpenAdLoader.this);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error)
                {
                    // Unlike dismissal, this path leaves isShowing as it is and only drops and
                    // reloads the ad.
                    super.onAdFailedToShowFullScreenContent(error);
                    AppOpenAdLoader.handleAdDismissed(AppOpenAdLoader.this);
                }

                @Override
                public void onAdShowedFullScreenContent()
                {
                    AppOpenAdLoader.setShowing(AppOpenAdLoader.this, true);
                }
            };

            // The callback is attached before show so that the show events reach it.
            AppOpenAd ad = this.appOpenAd;
            if (ad != null) {
                ad.setFullScreenContentCallback(fullScreenContentCallback);
            }
            ad = this.appOpenAd;
            if (ad != null) {
                ad.show(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * Clears the reference whichever activity is destroyed, so onStart shows nothing until another
     * activity starts or resumes.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        this.currentActivity = null;
    }

    /**
     * Runs on ON_START through the lifecycle adapter; with no tracked activity the show is
     * skipped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
            Log.d("SplashAdLoader", "onStart");
            Activity currentActivity = this.currentActivity;
            if (currentActivity != null) {
                showAdIfAvailable(currentActivity);
            }

            }

    /**
     * Static hook used by the full-screen callback; it clears the held ad and requests a new one.
     */
    public static final void handleAdDismissed(AppOpenAdLoader loader)
    {
        loader.clearAndReload();
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
