/*
 * Adapts a native ad to the mapper base class by copying its values into the base setters during
 * construction. It keeps the source in a field, and E checks the given view against two
 * conditions.
 */
package g.j.a.b;

import android.view.View;

import g.j.b.c.a.c0.v;
import g.j.b.c.a.x.f_2;
import g.j.b.c.a.x.l_2;

import java.util.Map;

public final class UnifiedNativeAdMapper extends v {
	public final f_2 mapper;

	public UnifiedNativeAdMapper(f_2 unifiedNativeAdMapper) {
		this.mapper = unifiedNativeAdMapper;
		// Each getter on the source is read once here; later changes in the source are not
		// reflected in the mapper.
		this.w(unifiedNativeAdMapper.d());
		this.y(unifiedNativeAdMapper.f());
		this.u(unifiedNativeAdMapper.b());
		this.x(unifiedNativeAdMapper.e());
		this.v(unifiedNativeAdMapper.c());
		this.t(unifiedNativeAdMapper.a());
		this.C(unifiedNativeAdMapper.h());
		this.D(unifiedNativeAdMapper.i());
		this.B(unifiedNativeAdMapper.g());
		this.H(unifiedNativeAdMapper.k());
		// These two flags are always set to true whatever the source holds.
		this.A(true);
		this.z(true);
		this.G(unifiedNativeAdMapper.j());
	}

	// Throws for native ad views and for views found in the lookup map; other views pass
	@Override
	public final void E(View view, Map<String, View> map, Map<String, View> map1) {
		if(view instanceof l_2) {
			l_2 nativeAdView = (l_2)view;
			throw null;
		}

		// The view itself is the key into the shared static map.
		if(g.j.b.c.a.x.j_2.a.get(view) != null) {
			throw null;
		}
	}
}
