/*
 * An error panel that inflates its layout into itself and lets the caller attach a retry action to
 * the mBtnRetry child. Each click on that child runs the given function through
 * ErrorLoadedViewRetryListener. Children are found through a lazily created id-to-view cache.
 */
package com.dranelix.lemonpet.gp.detail.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranelix.lemonpet.petfree.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ErrorLoadedView extends LinearLayout {
    /**
     * Maps a view id to its child; it is created on the first lookup.
     */
    public HashMap _$_findViewCache;

    public ErrorLoadedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // attachToRoot is true, so the retry child can be found by searching this layout directly.
        LayoutInflater.from(context).inflate(R.layout.gp_pet_detail_error_loaded, this, true);
    }

    /**
     * 重试
     */
    public final void setOnRetryListener(final Function0<Unit> onRetry) {
        // Fails on a null action before any listener is set; a later call replaces the earlier
        // listener.
        Intrinsics.checkNotNullParameter(onRetry, "onRetry");
        ((TextView) _$_findCachedViewById(R.id.mBtnRetry)).setOnClickListener(new ErrorLoadedViewRetryListener(onRetry));
    }

    /**
     * A missing id caches null, which counts as a miss and is searched again on the next call.
     */
    public View _$_findCachedViewById(int value) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(value));
        if (view == null) {
            view = findViewById(value);
            this._$_findViewCache.put(Integer.valueOf(value), view);
        }
        return view;
    }
}
