/*
 * Forwards native and custom-template ad callbacks to the listener held in a field, passing the
 * stored adapter with each call. Each overridden method calls exactly one listener method except
 * p, which does nothing. The a callback wraps its ad in a UnifiedNativeAdMapper first, so the
 * listener receives a mapper rather than the raw ad.
 */
package g.j.a.b;

import com.google.ads.mediation.AbstractAdViewAdapter;

import g.j.b.c.a.c0.p_2;
import g.j.b.c.a.l_2;
import g.j.b.c.a.x.f_2;

public final class NativeAdListenerForwarder extends g.j.b.c.a.b_2 implements f_2.a, g.j.b.c.a.x.e_2.b_2, g.j.b.c.a.x.e_2.a {
	public final p_2
			listener;
	public final AbstractAdViewAdapter adapter;

	public NativeAdListenerForwarder(AbstractAdViewAdapter abstractAdViewAdapter, p_2 listener) {
		this.adapter = abstractAdViewAdapter;
		this.listener = listener;
	}

	@Override
	public final void a(f_2 unifiedNativeAd) {
		// A new mapper is built for each call, and its constructor copies the ad's values at that
		// moment.
		this.listener.q(this.adapter, new UnifiedNativeAdMapper(unifiedNativeAd));
	}

	@Override
	public final void s0() {
		this.listener.i(this.adapter);
	}

	@Override
	public final void q() {
		this.listener.b(this.adapter);
	}

	@Override
	public final void k(l_2 LoadAdError) {
		// The error object is passed through as received.
		this.listener.c(this.adapter, LoadAdError);
	}

	@Override
	public final void n() {
		this.listener.r(this.adapter);
	}

	@Override
	public final void i() {
		this.listener.g(this.adapter);
	}

	@Override
	public final void c(g.j.b.c.a.x.e_2 customTemplateAd) {
		this.listener.k(this.adapter, customTemplateAd);
	}

	// Nothing is forwarded for this event
	@Override
	public final void p() {
	}

	@Override
	public final void g(g.j.b.c.a.x.e_2 nativeCustomTemplateAd, String assetName) {
		// The asset name is handed on unchanged with the template ad.
		this.listener.l(this.adapter, nativeCustomTemplateAd, assetName);
	}
}
