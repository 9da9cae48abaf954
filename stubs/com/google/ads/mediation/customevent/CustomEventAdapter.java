/*
 * Stand-in for the mediation classes of the Google Mobile Ads SDK (com.google.android.gms:
 * play-services-ads), a remote ad service that cannot run here. Written from this project's
 * callers: types only; no ad network is ever asked, so no ad ever loads.
 */
package com.google.ads.mediation.customevent;

import com.google.ads.mediation.MediationBannerAdapter;
import com.google.ads.mediation.MediationInterstitialAdapter;

/** The legacy custom-event adapter; it never asks a custom event for an ad. */
@Deprecated
public final class CustomEventAdapter implements MediationBannerAdapter<Object, Object>,
        MediationInterstitialAdapter<Object, Object> {
}
