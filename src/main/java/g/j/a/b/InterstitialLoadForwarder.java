/*
 * Receives the result of an interstitial load and reports it to the mediation listener with the
 * adapter as the source. On success it also wires the loaded ad so that later show and dismiss
 * events reach the same listener.
 */
package g.j.a.b;

import com.google.ads.mediation.AbstractAdViewAdapter;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class InterstitialLoadForwarder extends InterstitialAdLoadCallback {
	public final MediationInterstitialListener
			listener;
	public final AbstractAdViewAdapter adapter;

	public InterstitialLoadForwarder(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener listener) {
		this.adapter = abstractAdViewAdapter;
		this.listener = listener;
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError LoadAdError) {
		this.listener.onAdFailedToLoad(this.adapter, LoadAdError);
	}

	@Override
	public final void onAdLoaded(InterstitialAd interstitialAd) {
		InterstitialAd mInterstitialAd = interstitialAd;
		// The ad is stored on the adapter before the listener hears of the load, so code run from
		// onAdLoaded already finds it there.
		this.adapter.zzb = mInterstitialAd;
		// The content callback is set before notifying the listener, so a show triggered from
		// within onAdLoaded still reports opened and closed.
		mInterstitialAd.setFullScreenContentCallback(new InterstitialAdListenerForwarder(this.adapter, this.listener));
		this.listener.onAdLoaded(this.adapter);
	}
}
