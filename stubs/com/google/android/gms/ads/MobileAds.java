/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), a remote ad
 * service that cannot run here. Written from this project's callers: no ad ever loads; every load
 * ends in onAdFailedToLoad with a no-fill error, so the code's own no-ad path runs.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Initialisation has nothing to set up: the listener hears of it on the main thread. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onInitializationComplete(new InitializationStatus() { }));
        }
    }
}
