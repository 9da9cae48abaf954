/*
 * Stand-in for the mediation classes of the Google Mobile Ads SDK (com.google.android.gms:
 * play-services-ads), a remote ad service that cannot run here. Written from this project's
 * callers: types only; no ad network is ever asked, so no ad ever loads.
 */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationBannerListener {
    void onAdLoaded(MediationBannerAdapter adapter);

    void onAdFailedToLoad(MediationBannerAdapter adapter, AdError error);

    void onAdOpened(MediationBannerAdapter adapter);

    void onAdClosed(MediationBannerAdapter adapter);

    void onAdClicked(MediationBannerAdapter adapter);

    /** An app event of the banner (the SDK's own name). */
    void zza(MediationBannerAdapter adapter, String name, String info);
}
