package g.j.a.b;

import com.google.ads.mediation.AbstractAdViewAdapter;

import g.j.b.c.a.c0.n_2;
import g.j.b.c.a.l_2;

public final class InterstitialLoadForwarder extends g.j.b.c.a.b0.b_2 {
	public final n_2
			listener;
	public final AbstractAdViewAdapter adapter;

	public InterstitialLoadForwarder(AbstractAdViewAdapter abstractAdViewAdapter, n_2 listener) {
		this.adapter = abstractAdViewAdapter;
		this.listener = listener;
	}

	@Override
	public final void a(l_2 LoadAdError) {
		this.listener.m(this.adapter, LoadAdError);
	}

	@Override
	public final void b(Object interstitialAd) {
		// Any other type makes this cast throw ClassCastException.
		g.j.b.c.a.b0.a mInterstitialAd = (g.j.b.c.a.b0.a)interstitialAd;
		// The ad is stored and its callback forwarder attached before the listener is told, so
		// both are in place by then.
		this.adapter.zzb = mInterstitialAd;
		mInterstitialAd.b(new InterstitialAdListenerForwarder(this.adapter, this.listener));
		this.listener.n(this.adapter);
	}
}
