/*
 * Holds a custom event adapter pair and the interstitial listener that events should reach. All
 * three references are set once in the constructor.
 */
package g.j.a.b.f;

import com.google.ads.mediation.customevent.CustomEventAdapter;

import g.j.a.b.MediationInterstitialListener;

public final class CustomEventInterstitialHolder implements CustomEventMarker {
	public final CustomEventAdapter
			adapter;
	public final CustomEventAdapter
			customEvent;
	public final MediationInterstitialListener
			listener;

	/**
	 * The two adapter arguments are kept in separate fields and may be the same object or
	 * different ones.
	 */
	public CustomEventInterstitialHolder(CustomEventAdapter customEventAdapter, CustomEventAdapter customEventAdapter1, MediationInterstitialListener mediationInterstitialListener) {
		this.adapter = customEventAdapter;
		this.customEvent = customEventAdapter1;
		this.listener = mediationInterstitialListener;
	}
}
