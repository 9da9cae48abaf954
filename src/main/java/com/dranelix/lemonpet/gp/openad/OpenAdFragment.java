/*
 * Shows an app-open ad through AdManager2 as soon as the fragment is created, and leaves through
 * resetAndDismiss when the ad reports an outcome. The adLoaded flag is the state shared between
 * the ad callbacks and a five-second timer: the flag is set once a provider is chosen, and if it
 * is still unset when the timer fires, the fragment dismisses itself. Static helpers let outside
 * code read or set the flag and close the ad, and viewCache is cleared in onDestroyView.
 */
package com.dranelix.lemonpet.gp.openad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.ad.provider.AdProvider;
import app.ad.listener.AdCallback;
import ads.wrapper.AdManager2;
import app.base.thread.AppExecutors;

import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper;
import com.dranelix.lemonpet.petfree.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public final class OpenAdFragment extends BaseFragmentWrapper {
    public boolean adLoaded;
    public HashMap viewCache;

    @Override
    public void onCreateContent(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.setContentLayout(R.layout.fragment_open_ad);
    }

    /**
     * This is the common exit for ad outcomes and the timeout; it always resets adLoaded to false
     * before calling finishHostIfIdle.
     */
    public final void resetAndDismiss() {
        this.adLoaded = false;
        this.finishHostIfIdle();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager2 adManager = AdManager2.INSTANCE;
        FragmentActivity activity = this.requireActivity();
        // Four of the six callbacks (loaded, clicked, closed and failed) end in resetAndDismiss;
        // onAdShown does nothing, and onProviderChosen only marks the ad as loaded.
        adManager.show(activity, (AdCallback)(new AdCallback() {
            @Override
            public void onAdLoaded() {
                OpenAdFragment.this.resetAndDismiss();
            }

            @Override
            public void onAdShown(long time) {
            }

            @Override
            public void onAdClicked() {
                OpenAdFragment.this.resetAndDismiss();
            }

            @Override
            public void onAdClosed() {
                OpenAdFragment.this.resetAndDismiss();
            }

            @Override
            public void onAdFailed(int code, @NotNull String message) {
                OpenAdFragment.this.resetAndDismiss();
            }

            @Override
            public void onProviderChosen(@NotNull AdProvider provider) {
                // This is the only callback that sets the flag, and the flag is what stops the
                // timer below from dismissing.
                OpenAdFragment.this.adLoaded = true;
            }
        }));
        // Give up on the ad after five seconds
        AppExecutors.runDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                // This runs 5000 ms after onCreate. If no provider was chosen by then, adLoaded is
                // still false and the fragment is dismissed.
                if (!adLoaded) {
                    resetAndDismiss();
                }

            }
        }), 5000L);
    }

    /**
     * Nothing in this class fills viewCache, and the null check keeps a cache that was never
     * created from failing here.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * These static accessors let callers read or set a fragment's flag, or close it, without
     * touching the field.
     */
    public static final boolean isAdLoaded(@NotNull OpenAdFragment fragment) {
        return fragment.adLoaded;
    }

    public static final void closeAd(@NotNull OpenAdFragment fragment) {
        fragment.resetAndDismiss();
    }

    public static final void setAdLoaded(@NotNull OpenAdFragment fragment, boolean loaded) {
        fragment.adLoaded = loaded;
    }
}
