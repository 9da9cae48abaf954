/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), a remote ad
 * service that cannot run here. Written from this project's callers: no ad ever loads; every load
 * ends in onAdFailedToLoad with a no-fill error, so the code's own no-ad path runs.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public final class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
