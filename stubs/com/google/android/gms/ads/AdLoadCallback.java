/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), a remote ad
 * service that cannot run here. Written from this project's callers: no ad ever loads; every load
 * ends in onAdFailedToLoad with a no-fill error, so the code's own no-ad path runs.
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
