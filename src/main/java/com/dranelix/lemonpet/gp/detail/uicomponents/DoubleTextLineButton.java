/*
 * A flex-box button that inflates a layout with a top and a bottom TextView into itself. It
 * exposes chainable setters for their text, color, icons and visibility, plus background and click
 * action; each setter returns this so calls can be strung together. The top text size is set in sp
 * units, the unit code 2 passed to setTextSize. Every child lookup goes through a lazily built
 * id-to-view cache, and clicks are forwarded to a Kotlin function through
 * DoubleTextLineButtonClickListener.
 */
package com.dranelix.lemonpet.gp.detail.uicomponents;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dranelix.lemonpet.petfree.R;
import com.google.android.flexbox.FlexboxLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class DoubleTextLineButton extends FlexboxLayout {
    /**
     * Maps a view id to its child view. It is built on first lookup and never cleared here, since
     * the children are inflated once in the constructor.
     */
    public HashMap _$_findViewCache;

    // Default-argument constructor: bit 2 of the mask leaves attrs unset
    public DoubleTextLineButton(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        // Example: with mask 2, (2 & 2) != 0, so attrs is replaced by null; with mask 0, the
        // passed attrs is kept.
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public DoubleTextLineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // attachToRoot is true, so the inflated children sit directly under this view and
        // findViewById on this finds mTxtTop and mTxtBottom.
        LayoutInflater.from(context).inflate(R.layout.gp_pet_detail_action_bar_btn, this, true);
    }

    /**
     * 点击事件
     */
    public final DoubleTextLineButton setOnClickAction(final Function0<Unit> onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        // This replaces any earlier click listener, since a View holds only one.
        setOnClickListener(new DoubleTextLineButtonClickListener(onClick));
        return this;
    }

    /**
     * 背景
     */
    public final DoubleTextLineButton setBackgroundRes(int backgroundRes) {
        // Takes a drawable resource id; passing 0 removes the background.
        setBackgroundResource(backgroundRes);
        return this;
    }

    public final DoubleTextLineButton setBottomText(final String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        TextView mTxtBottom = ((TextView) _$_findCachedViewById(R.id.mTxtBottom));
        // Throws if the inflated layout has no mTxtBottom child, instead of failing later on a
        // null.
        Intrinsics.checkNotNullExpressionValue(mTxtBottom, "mTxtBottom");
        mTxtBottom.setText(text);
        return this;
    }

    /**
     * 底部文字字体颜色
     */
    public final DoubleTextLineButton setBottomTextColor(int color) {
        ((TextView) _$_findCachedViewById(R.id.mTxtBottom)).setTextColor(color);
        return this;
    }

    public final DoubleTextLineButton setTopText(final String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        TextView mTxtTop = ((TextView) _$_findCachedViewById(R.id.mTxtTop));
        // Same guard as for the bottom text: fails fast if mTxtTop is missing from the layout.
        Intrinsics.checkNotNullExpressionValue(mTxtTop, "mTxtTop");
        mTxtTop.setText(text);
        return this;
    }

    /**
     * 顶部文字字体颜色
     */
    public final DoubleTextLineButton setTopTextColor(int color) {
        ((TextView) _$_findCachedViewById(R.id.mTxtTop)).setTextColor(color);
        return this;
    }

    /**
     * 顶部文字图标
     */
    public final DoubleTextLineButton setTopDrawables(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        ((TextView) _$_findCachedViewById(R.id.mTxtTop))
                .setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        return this;
    }

    /**
     * 顶部文字字体大小
     */
    public final DoubleTextLineButton setTopTextSize(float dimen) {
        ((TextView) _$_findCachedViewById(R.id.mTxtTop)).setTextSize(2, dimen);
        return this;
    }

    /**
     * 显示底部文字
     */
    public final DoubleTextLineButton showBottomText() {
        TextView mTxtBottom = ((TextView) _$_findCachedViewById(R.id.mTxtBottom));
        Intrinsics.checkNotNullExpressionValue(mTxtBottom, "mTxtBottom");
        // This only shows the bottom line; nothing in this class hides it, so its starting
        // visibility comes from the layout.
        mTxtBottom.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The search runs on this layout itself, with no getView step. A null result is cached but
     * searched again on the next call, because null counts as a miss.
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
