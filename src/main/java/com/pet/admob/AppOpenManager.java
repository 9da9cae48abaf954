package com.pet.admob;

import android.app.Activity;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.ad.listener.AdCallback;

import g.j.b.c.a.e_2;
import g.j.b.c.a.k_2;
import g.j.b.c.a.l_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Date;

public final class AppOpenManager implements LifecycleObserver {
    public static final Companion companion = new Companion(null);

    public g.j.b.c.a.w.a appOpenAd;
    public boolean isShowingAd;
    public long loadTime;
    public final Activity activity;
    public g.j.b.c.a.w.a.a_2 loadCallback;
    public final AdCallback adCallback;

    public AppOpenManager(Activity activity, AdCallback callback) {
        this.activity = activity;
        this.adCallback = callback;
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(this);
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {

            Log.d("AppOpenManager", "onPause");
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
        if(isAdAvailable())
        {
            //加载可用
            Log.d("AppOpenManager" , "isAdAvailable");
            return;
        }
        Log.d("AppOpenManager" , "isAdUnavailable");
        this.loadCallback = new g.j.b.c.a.w.a.a_2() {
            @Override
            public void b(g.j.b.c.a.w.a appOpenAd) {
                Log.d("AppOpenManager" , "onAppOpenAdLoaded： " + appOpenAd.toString());
                AppOpenManager.setAppOpenAd(AppOpenManager.this, appOpenAd);
                AppOpenManager.setLoadTime(AppOpenManager.this, (new Date()).getTime());
                AppOpenManager.this.showAdIfAvailable();
            }

            @Override
            public void a(l_2 loadAdError) {
                Log.d("AppOpenManager" , loadAdError.toString());
                AdCallback callback = AppOpenManager.getAdCallback(AppOpenManager.this);
                if (callback != null) {
                    callback.onAdFailed(loadAdError.a(), loadAdError.c());
                }
            }



        };

        g.j.b.c.a.w.a.a(activity, "", createAdRequest(), 1, loadCallback);
    }

    public final e_2 createAdRequest() {
        return new e_2.a().c();
    }

    public final boolean isAdAvailable() {
        return appOpenAd != null && isAdFresh( 4);
    }

    public final void showAdIfAvailable() {
        if (! isShowingAd && isAdAvailable())
        {
            Log.d("AppOpenManager", "Will show ad");
            k_2 fullScreenContentCallback = new k_2()
            {
                @Override
                public void a()
                {
                    AppOpenManager.setAppOpenAd(AppOpenManager.this, null);
                    AppOpenManager.setShowingAd(AppOpenManager.this, false);
                    AdCallback callback = AppOpenManager.getAdCallback(AppOpenManager.this);
                    if (callback != null)
                    {
                        callback.onAdClicked();
                    }
                }
                @Override
                public void b(g.j.b.c.a.a adError)
                {
                    AdCallback callback = AppOpenManager.getAdCallback(AppOpenManager.this);
                    if (callback != null)
                    {
                        callback.onAdFailed(adError.a(), adError.c());
                    }
                }
                @Override
                public void d()
                {
                    AppOpenManager.setShowingAd(AppOpenManager.this, true);
                    AdCallback callback = AppOpenManager.getAdCallback(AppOpenManager.this);
                    if (callback != null)
                    {
                        callback.onProviderChosen(null);
                    }
                }
            };

            g.j.b.c.a.w.a ad = this.appOpenAd;
            if (ad != null) {
                ad.b(fullScreenContentCallback);
            }
            Activity activity = this.activity;
            ad = this.appOpenAd;
            if (ad != null) {
                ad.c(activity);
            }
        }
        else
        {
            Log.d("AppOpenManager", "can not show ad");
            this.loadAd();
        }

    }


    public final boolean isAdFresh(long hoursToExpire) {
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000L;
        return dateDifference < hoursToExpire * numMilliSecondsPerHour;
    }

    public static final void setShowingAd(AppOpenManager manager, boolean isShowingAd) {
        manager.isShowingAd = isShowingAd;
    }

    public static final void setAppOpenAd(AppOpenManager manager, g.j.b.c.a.w.a appOpenAd) {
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
