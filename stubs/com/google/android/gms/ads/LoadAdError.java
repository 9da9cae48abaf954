/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), a remote ad
 * service that cannot run here. Written from this project's callers: no ad ever loads; every load
 * ends in onAdFailedToLoad with a no-fill error, so the code's own no-ad path runs.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The answer to every load here: no fill, told on the main thread as a real load would be. */
    static void noFill(Runnable tellFailure) {
        new Handler(Looper.getMainLooper()).post(tellFailure);
    }

    static LoadAdError noFillError() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    /** Tells callback, on the main thread, that no ad was found. */
    public static void failLoad(final AdLoadCallback<?> callback) {
        if (callback != null) {
            noFill(() -> callback.onAdFailedToLoad(noFillError()));
        }
    }

    /** Tells listener, on the main thread, that no ad was found. */
    public static void failLoad(final AdListener listener) {
        if (listener != null) {
            noFill(() -> listener.onAdFailedToLoad(noFillError()));
        }
    }
}
