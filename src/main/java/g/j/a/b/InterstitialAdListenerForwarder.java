/*
 * Turns full-screen content callbacks into mediation interstitial events: a shown ad is reported
 * as opened and a dismissed ad as closed. Other callbacks are not overridden and keep the base
 * class behaviour.
 */
package g.j.a.b;

import com.google.ads.mediation.AbstractAdViewAdapter;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class InterstitialAdListenerForwarder extends FullScreenContentCallback {
	public final MediationInterstitialListener
			listener;
	public final AbstractAdViewAdapter adapter;

	public InterstitialAdListenerForwarder(AbstractAdViewAdapter abstractAdViewAdapter, MediationInterstitialListener listener) {
		this.adapter = abstractAdViewAdapter;
		this.listener = listener;
	}

	@Override
	public final void onAdShowedFullScreenContent() {
		this.listener.onAdOpened(this.adapter);
	}

	@Override
	public final void onAdDismissedFullScreenContent() {
		this.listener.onAdClosed(this.adapter);
	}
}
