/*
 * Holds a custom event adapter together with the banner listener that its events should reach;
 * both are fixed at construction.
 */
package g.j.a.b.f;

import com.google.ads.mediation.customevent.CustomEventAdapter;

import g.j.a.b.MediationBannerListener;

public final class CustomEventListenerHolder implements MediationParamsMarker {
	public final MediationBannerListener
			listener;
	public final CustomEventAdapter
			adapter;

	public CustomEventListenerHolder(CustomEventAdapter customEventAdapter, MediationBannerListener mediationBannerListener) {
		this.adapter = customEventAdapter;
		this.listener = mediationBannerListener;
	}
}
