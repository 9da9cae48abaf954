/*
 * Relays banner ad events from the Mobile Ads listener callbacks to a mediation banner listener,
 * passing the stored adapter as the source of every event. Both fields are set once in the
 * constructor and never change.
 */
package g.j.a.b;

import com.google.ads.mediation.AbstractAdViewAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.ads.mediation.MediationBannerListener;

import g.j.b.c.g.a.n03;

public final class AdViewListenerForwarder extends AdListener implements AppEventListener, n03 {
	public final MediationBannerListener
			listener;
	public final AbstractAdViewAdapter adapter;

	public AdViewListenerForwarder(AbstractAdViewAdapter abstractAdViewAdapter, MediationBannerListener listener) {
		this.adapter = abstractAdViewAdapter;
		this.listener = listener;
	}

	@Override
	public final void onAdClosed() {
		this.listener.onAdClosed(this.adapter);
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError errorCode) {
		this.listener.onAdFailedToLoad(this.adapter, errorCode);
	}

	@Override
	public final void onAdLoaded() {
		this.listener.onAdLoaded(this.adapter);
	}

	@Override
	public final void onAdOpened() {
		this.listener.onAdOpened(this.adapter);
	}

	@Override
	public final void onAdClicked() {
		this.listener.onAdClicked(this.adapter);
	}

	/**
	 * App events pass the name and the data string unchanged to the listener's zza method together
	 * with the adapter.
	 */
	@Override
	public final void onAppEvent(String s, String o) {
		this.listener.zza(this.adapter, s, o);
	}
}
