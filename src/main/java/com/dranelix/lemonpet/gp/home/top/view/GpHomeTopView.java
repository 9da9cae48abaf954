/*
 * Custom top view for the home screen that inflates gp_home_top_view into itself and reaches its
 * default-pet child through a per-instance id cache. startDefaultPet and stopDefaultPet both go
 * through that cache to the same DefaultPetLayout.
 */
package com.dranelix.lemonpet.gp.home.top.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dranelix.lemonpet.gp.home.widget.DefaultPetLayout;
import com.dranelix.lemonpet.petfree.R;

import java.util.HashMap;

/**
 * @explain:用于首页的顶部视图
 */
public final class GpHomeTopView extends GpHomeTopLayout {
    /**
     * Maps boxed view ids to found views and is created lazily on the first lookup.
     */
    public HashMap viewCache2;

    public GpHomeTopView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Passing this as the root attaches the inflated views as children, so the ids can be
        // found right after construction.
        ViewGroup.inflate(context, R.layout.gp_home_top_view, this);
    }

    // Looks up child views by id once and caches them
    @Override
    public View findCachedViewById(int view) {
        if (this.viewCache2 == null) {
            this.viewCache2 = new HashMap();
        }
        View viewByIdInCache = (View) this.viewCache2.get(view);
        // A stored null counts as a miss, so an id that is absent from the layout is searched
        // again on every call.
        if (viewByIdInCache == null) {
            View findViewById = findViewById(view);
            this.viewCache2.put(view, findViewById);
            return findViewById;
        }
        return viewByIdInCache;
    }

    /**
     * The cast needs mLayoutDefaultPet in the inflated layout to be a DefaultPetLayout. This
     * method calls hideDefaultPet, and stopDefaultPet calls showDefaultPet.
     */
    public final void startDefaultPet() {
        ((DefaultPetLayout) this.findCachedViewById(R.id.mLayoutDefaultPet)).hideDefaultPet();
    }

    public final void stopDefaultPet() {
        ((DefaultPetLayout) this.findCachedViewById(R.id.mLayoutDefaultPet)).showDefaultPet();
    }
}
