package com.pet.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.base.core.common.thread.HandlerUtil;
import app.util.Logger;

import cn.com.dranelix.appbase.env.RuntimeContext;

import g.j.b.c.a.e_2;
import g.j.b.c.a.k_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppOpenAdLoader implements Application.ActivityLifecycleCallbacks, LifecycleObserver
{

    public static final Companion companion = new Companion(null);

    public g.j.b.c.a.w.a appOpenAd;
    public boolean isLoading = false;
    public boolean isShowing;
    public Activity currentActivity = null;
    public int retryCount = 5;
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
        if(!this.isAdLoaded() && !this.isLoading){
            this.isLoading = true;
            HandlerUtil.removeCallbacks(this.retryRunnable);
            // the load callback handles no result
            g.j.b.c.a.w.a.a_2 callback = new g.j.b.c.a.w.a.a_2()
            {
            };
            g.j.b.c.a.w.a.a(RuntimeContext.getContext(), "", new e_2.a().c(), 2, callback);
        }
    }

    public final void clearAndReload()
    {
        this.appOpenAd = null;
        this.loadAd();
    }

    public final void showAdIfAvailable(Activity activity)
    {
        Logger.log("SplashAdLoader", "showAdIfAvailable");
        if(!this.isShowing && this.isAdLoaded())
        {
            k_2 fullScreenContentCallback = new k_2()
            {
                @Override
                public void a()
                {
                    AppOpenAdLoader.setShowing(AppOpenAdLoader.this, false);
                    AppOpenAdLoader.handleAdDismissed(AppOpenAdLoader.this);
                }

                @Override
                public void b(g.j.b.c.a.a error)
                {
                    super.b(error);
                    AppOpenAdLoader.handleAdDismissed(AppOpenAdLoader.this);
                }

                @Override
                public void d()
                {
                    AppOpenAdLoader.setShowing(AppOpenAdLoader.this, true);
                }
            };

            g.j.b.c.a.w.a ad = this.appOpenAd;
            if (ad != null) {
                ad.b(fullScreenContentCallback);
            }
            ad = this.appOpenAd;
            if (ad != null) {
                ad.c(activity);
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

    @Override
    public void onActivityDestroyed(Activity activity) {
        this.currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
            Log.d("SplashAdLoader", "onStart");
            Activity currentActivity = this.currentActivity;
            if (currentActivity != null) {
                showAdIfAvailable(currentActivity);
            }

            }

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
