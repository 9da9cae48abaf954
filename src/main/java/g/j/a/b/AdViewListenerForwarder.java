package g.j.a.b;

import com.google.ads.mediation.AbstractAdViewAdapter;

import g.j.b.c.a.l_2;
import g.j.b.c.g.a.n03;

/**
 * Passes each callback on to the listener. The stored adapter is always the first argument, so the
 * receiver knows the source.
 */
public final class AdViewListenerForwarder extends g.j.b.c.a.b_2 implements g.j.b.c.a.v.c_2, n03 {
	public final g.j.b.c.a.c0.i_2
			listener;
	public final AbstractAdViewAdapter adapter;

	public AdViewListenerForwarder(AbstractAdViewAdapter abstractAdViewAdapter, g.j.b.c.a.c0.i_2 listener) {
		this.adapter = abstractAdViewAdapter;
		this.listener = listener;
	}

	@Override
	public final void i() {
		this.listener.a(this.adapter);
	}

	@Override
	public final void k(l_2 errorCode) {
		this.listener.e(this.adapter, errorCode);
	}

	@Override
	public final void p() {
		this.listener.h(this.adapter);
	}

	@Override
	public final void q() {
		this.listener.o(this.adapter);
	}

	@Override
	public final void s0() {
		this.listener.f(this.adapter);
	}

	@Override
	public final void d(String s, String o) {
		// Both strings are passed on unchanged and in the same order.
		this.listener.j(this.adapter, s, o);
	}
}
