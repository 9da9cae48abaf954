/*
 * Shows a menu screen with two buttons, each of which pushes another sample fragment through the
 * controller: one opens the auth sample and the other the billing sample. Views are found by id
 * through a per-instance map cache. The cache is filled lazily on first lookup and emptied when
 * the view is destroyed, so lookups on a recreated view search the new hierarchy and never return
 * stale views.
 */
package com.dranelix.lemonpet.google.simple;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper;
import com.dranelix.lemonpet.google.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class GoogleSimpleFragment extends BaseFragmentWrapper {
    /**
     * Maps a boxed view id to the View found for it; it stays null until the first lookup creates
     * it.
     */
    public HashMap _$_findViewCache;

    @Override
    public void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(R.layout.google_simple_fragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The base setup runs first; the lookups below need getView() to be non-null, which holds
        // once onViewCreated is called.
        super.onViewCreated(view, savedInstanceState);

        ((Button) _$_findCachedViewById(R.id.mBtnStartAuthSimple)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        GoogleSimpleFragment.this.getController().startFragment(GoogleAuthSimpleFragment.class.getName());
                    }
                }
        );

        ((Button) _$_findCachedViewById(R.id.mBtnStartBillingSimple)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        GoogleSimpleFragment.this.getController().startFragment(GoogleBillingSimpleFragment.class.getName());
                    }
                }
        );
    }

    public void _$_clearFindViewByIdCache() {
        HashMap _$_findViewCache2 = this._$_findViewCache;
        // The cache may never have been created if no lookup happened, hence the null check.
        if (_$_findViewCache2 != null) {
            _$_findViewCache2.clear();
        }
    }

    /**
     * The cache is checked first; on a miss, the id is searched in the fragment's current view and
     * the result is stored.
     */
    public View _$_findCachedViewById(int value) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(value));
        if (view == null) {
            View view2 = getView();
            // Before the view exists or after it is gone, the lookup returns null and stores
            // nothing.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(value);
            // A null from findViewById is stored too, but because the check above treats null as a
            // miss, that id is searched again on the next call.
            this._$_findViewCache.put(Integer.valueOf(value), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the superclass teardown, so a recreated view never receives
        // views from the old hierarchy.
        _$_clearFindViewByIdCache();
    }
}
