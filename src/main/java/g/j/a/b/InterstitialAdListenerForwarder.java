package g.j.a.b;

import com.google.ads.mediation.AbstractAdViewAdapter;

import g.j.b.c.a.c0.n_2;

/**
 * Passes both callbacks on to the listener, together with the adapter that owns the interstitial.
 */
public final class InterstitialAdListenerForwarder extends g.j.b.c.a.k_2 {
	public final n_2
			listener;
	public final AbstractAdViewAdapter adapter;

	public InterstitialAdListenerForwarder(AbstractAdViewAdapter abstractAdViewAdapter, n_2 listener) {
		this.adapter = abstractAdViewAdapter;
		this.listener = listener;
	}

	@Override
	public final void d() {
		this.listener.s(this.adapter);
	}

	@Override
	public final void a() {
		this.listener.p(this.adapter);
	}
}
