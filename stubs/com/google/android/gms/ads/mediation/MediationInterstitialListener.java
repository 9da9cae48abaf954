/*
 * Stand-in for the mediation classes of the Google Mobile Ads SDK (com.google.android.gms:
 * play-services-ads), a remote ad service that cannot run here. Written from this project's
 * callers: types only; no ad network is ever asked, so no ad ever loads.
 */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationInterstitialListener {
    void onAdLoaded(MediationInterstitialAdapter adapter);

    void onAdFailedToLoad(MediationInterstitialAdapter adapter, AdError error);

    void onAdOpened(MediationInterstitialAdapter adapter);

    void onAdClosed(MediationInterstitialAdapter adapter);
}
