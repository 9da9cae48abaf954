/*
 * Stand-in for the mediation classes of the Google Mobile Ads SDK (com.google.android.gms:
 * play-services-ads), a remote ad service that cannot run here. Written from this project's
 * callers: types only; no ad network is ever asked, so no ad ever loads.
 */
package com.google.ads.mediation;

@Deprecated
public interface MediationInterstitialAdapter<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {
}
