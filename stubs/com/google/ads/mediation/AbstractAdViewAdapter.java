/*
 * Stand-in for the mediation classes of the Google Mobile Ads SDK (com.google.android.gms:
 * play-services-ads), a remote ad service that cannot run here. Written from this project's
 * callers: types only; no ad network is ever asked, so no ad ever loads.
 */
package com.google.ads.mediation;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/** The AdMob mediation adapter; its interstitial is set once one loads, which here never happens. */
public abstract class AbstractAdViewAdapter
        implements com.google.android.gms.ads.mediation.MediationBannerAdapter,
        com.google.android.gms.ads.mediation.MediationInterstitialAdapter {

    public InterstitialAd zzb;
}
