/*
 * Shows one subscription plan as a card with a period label, a struck-through original price, a
 * current price and an optional discount badge. The constructor inflates the child layout into
 * this view and then reads XML attributes, passing each value through the same public setters that
 * callers use later. Every setter reaches its child through findCachedView, which looks up each id
 * once and keeps the result in viewCache. setItemSelected only swaps the background and text
 * colors, so it can be called repeatedly to toggle the card.
 */
package com.dranelix.lemonpet.gp.shop.subs.uicomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dranelix.lemonpet.petfree.R;

import app.view.ViewExtensionsKt;

import java.util.HashMap;

/**
 * the item view for different plan
 */
public final class PlanItemView extends com.google.android.flexbox.FlexboxLayout {
    /**
     * Attribute set given at inflation, kept so applyStyledAttributes can read it through
     * getAttributeSet.
     */
    public final AttributeSet attributes;

    public PlanItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.attributes = attributeSet;
        // Inflation must come first, because every setter that applyStyledAttributes calls looks
        // up children of this layout.
        LayoutInflater.from(context).inflate(R.layout.gp_pet_consumer_subs_plan_item, this, true);
        applyStyledAttributes();
        TextView priceTV = (TextView) findCachedView(R.id.mTxtFormattedOriginalPrice);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(priceTV, "mTxtFormattedOriginalPrice");
        TextPaint priceTextPaint = priceTV.getPaint();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(priceTextPaint, "mTxtFormattedOriginalPrice.paint");
        // setFlags replaces the paint's whole flag set, so anti-aliasing is named again next to
        // the strike-through flag.
        priceTextPaint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Reads the PlanItemView styleable from the stored attributes and pushes each value through
     * its setter. The period falls back to 1 and selection falls back to false. Each of the three
     * price strings is applied only when its attribute is present, so an absent one leaves the
     * inflated text as it is. The TypedArray is recycled last and must not be used after that.
     */
    public final void applyStyledAttributes() {
        TypedArray typedArray = getContext().obtainStyledAttributes(getAttributeSet(), R.styleable.PlanItemView);
        setSubscriptionPeriod(typedArray.getInteger(R.styleable.PlanItemView_period, 1));
        String originalPrice;
        if ((originalPrice = typedArray.getString(R.styleable.PlanItemView_original_price)) != null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(originalPrice, "this");
            setFormattedOriginalPrice(originalPrice);
        }
        String price;
        if ((price = typedArray.getString(R.styleable.PlanItemView_price)) != null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(price, "this");
            setFormattedPrice(price);
        }
        String discount;
        if ((discount = typedArray.getString(R.styleable.PlanItemView_discount)) != null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(discount, "this");
            setFormattedDiscountPercent(discount);
        }
        setItemSelected(typedArray.getBoolean(R.styleable.PlanItemView_selected, false));
        typedArray.recycle();
    }

    public final AttributeSet getAttributeSet() {
        return attributes;
    }


    /**
     * An empty string hides the badge with setGone, so it takes no space in the layout, while any
     * other text shows it. The text is assigned in both cases, so an empty value also clears the
     * old badge text.
     */
    public final void setFormattedDiscountPercent(@org.jetbrains.annotations.NotNull String discount) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(discount, "discount");
        boolean empty = discount.length() == 0;
        if (empty) {
            TextView discountTV = (TextView) findCachedView(R.id.mTxtFormattedDiscountPercent);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(discountTV, "mTxtFormattedDiscountPercent");
            ViewExtensionsKt.setGone(discountTV);
        } else {
            TextView discountTV = (TextView) findCachedView(R.id.mTxtFormattedDiscountPercent);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(discountTV, "mTxtFormattedDiscountPercent");
            ViewExtensionsKt.setVisible(discountTV);
        }
        TextView discountTV = (TextView) findCachedView(R.id.mTxtFormattedDiscountPercent);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(discountTV, "mTxtFormattedDiscountPercent");
        discountTV.setText(discount);

    }


    /**
     * Inserts the raw price as the only argument of the shared subscription price template and
     * shows the result in the struck-through view. For "9.99", the view shows the template with
     * "9.99" in its format slot.
     */
    public final void setFormattedOriginalPrice(@org.jetbrains.annotations.NotNull String price) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(price, "price");
        String format = getResources().getString(R.string.gp_consumer_subs_subscription_price);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "resources.getString(R.st…_subs_subscription_price)");
        kotlin.jvm.internal.StringCompanionObject stringCompanionObject = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
        Object[] obj = new Object[]{price};
        format = java.lang.String.format(format, java.util.Arrays.copyOf(obj, obj.length));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        TextView priceTV = (TextView) findCachedView(R.id.mTxtFormattedOriginalPrice);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(priceTV, "mTxtFormattedOriginalPrice");
        priceTV.setText(format);
    }


    /**
     * Uses the same template as setFormattedOriginalPrice, but the result goes to the current
     * price view, which has no strike-through.
     */
    public final void setFormattedPrice(@org.jetbrains.annotations.NotNull String price) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(price, "price");
        String format = getResources().getString(R.string.gp_consumer_subs_subscription_price);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "resources.getString(R.st…_subs_subscription_price)");
        kotlin.jvm.internal.StringCompanionObject stringCompanionObject = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
        Object[] obj = new Object[]{price};
        format = java.lang.String.format(format, java.util.Arrays.copyOf(obj, obj.length));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        TextView priceTV = (TextView) findCachedView(R.id.mTxtFormattedPrice);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(priceTV, "mTxtFormattedPrice");
        priceTV.setText(format);
    }


    /**
     * Switches the container between the checked and unchecked backgrounds, turns the period and
     * price text white when selected, and picks one of two discount colors. The original price
     * color is the same in both states. No state is stored, so the card shows whatever was passed
     * last.
     */
    public final void setItemSelected(boolean selected) {
        (findCachedView(R.id.mContainerOfPlan)).setBackgroundResource(selected ? R.drawable.gp_consumer_subs_plan_item_bg_checked : R.drawable.gp_consumer_subs_plan_item_bg_uncheck);
        ((TextView) findCachedView(R.id.mTxtSubscriptionPeriod)).setTextColor(selected ? Color.WHITE : Color.parseColor("#2E91FF"));
        TextView originalPriceTV = (TextView) findCachedView(R.id.mTxtFormattedOriginalPrice);
        originalPriceTV.setTextColor(Color.parseColor("#660C3E70"));
        TextView priceTV = (TextView) findCachedView(R.id.mTxtFormattedPrice);
        priceTV.setTextColor(selected ? Color.WHITE : Color.parseColor("#2E91FF"));
        TextView discountTV = (TextView) findCachedView(R.id.mTxtFormattedDiscountPercent);
        discountTV.setTextColor(Color.parseColor(selected ? "#FFC290" : "#FFAE6C"));
    }


    /**
     * Boxes the integer as the only template argument. applyStyledAttributes passes 1 when no
     * period attribute is given.
     */
    public final void setSubscriptionPeriod(int subscriptionPeriod) {
        String format = getResources().getString(R.string.gp_consumer_subs_subscription_period);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "resources.getString(R.st…subs_subscription_period)");
        kotlin.jvm.internal.StringCompanionObject stringCompanionObject = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
        Object[] obj = new Object[]{Integer.valueOf(subscriptionPeriod)};
        format = java.lang.String.format(format, java.util.Arrays.copyOf(obj, obj.length));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        TextView periodTV = (TextView) findCachedView(R.id.mTxtSubscriptionPeriod);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(periodTV, "mTxtSubscriptionPeriod");
        periodTV.setText(format);
    }

    /**
     * Child views keyed by boxed resource id; the map is created on the first lookup.
     */
    public HashMap viewCache = null;

    /**
     * Calls findViewById only when the cache holds nothing for the id. A missing child is stored
     * as null, which reads the same as absent, so it is looked up again on every call.
     */
    public View findCachedView(int resId) {
        if (viewCache == null)
            viewCache = new HashMap();
        View view = (View) viewCache.get(resId);
        if (view == null) {
            view = findViewById(resId);
            viewCache.put(resId, view);
        }
        return view;
    }
}
