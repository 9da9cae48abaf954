/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), a remote ad
 * service that cannot run here. Written from this project's callers: no ad ever loads; every load
 * ends in onAdFailedToLoad with a no-fill error, so the code's own no-ad path runs.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/** A banner slot that stays empty: loadAd tells the listener no ad was found. */
public abstract class BaseAdView extends ViewGroup {

    private AdListener adListener;

    protected BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        LoadAdError.failLoad(adListener);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
