/*
 * A custom view for one coin package: it inflates its own layout into this flex container, then
 * fills the coin count, gift bonus, price, original price and selected state from XML attributes.
 * Each setter formats its input, often through a string resource, and writes it to a child view
 * fetched through findCachedView, which looks each id up once and keeps the result in viewCache.
 * The setters can also be called later to change the same views. setItemSelected swaps the
 * background and text colours together, so all five views reflect a single selected state.
 */
package com.dranelix.lemonpet.gp.shop.coins.uicomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.util.Logger;
import app.util.ResourceUtils;

import com.dranelix.lemonpet.petfree.R;
import com.google.android.flexbox.FlexboxLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import shop.coins.span.MarginImageSpan;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.text.StringsKt;

public final class CoinsPackageItemView extends FlexboxLayout {
    /**
     * The attribute set is kept so applyStyleAttributes can read the XML attributes after
     * inflation.
     */
    public final AttributeSet attributeSet;
    public HashMap viewCache;

    public CoinsPackageItemView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.attributeSet = attributeSet;
        // Inflation must come before applyStyleAttributes, because every setter looks up child
        // views inside this layout.
        LayoutInflater.from(context).inflate(R.layout.gp_pet_consumer_coins_coin_item, this, true);
        this.applyStyleAttributes();
    }

    public final void applyStyleAttributes() {
        // Missing number attributes default to 0 and selected defaults to false, so a view
        // declared without them still shows zero values in the unselected style.
        TypedArray typedArray = this.getContext().obtainStyledAttributes(this.attributeSet, R.styleable.CoinsPackageItemView);
        this.setCoinValue(typedArray.getInt(R.styleable.CoinsPackageItemView_value, 0));
        this.setCoinValueAsGift(typedArray.getInt(R.styleable.CoinsPackageItemView_value_as_gift, 0));
        String price = typedArray.getString(R.styleable.CoinsPackageItemView_price);
        // The prices are set only when their attributes are present; otherwise the layout's own
        // text stays.
        if (price != null) {
            this.setFormattedPrice(price);
        }

        String originalPrice = typedArray.getString(R.styleable.CoinsPackageItemView_original_price);
        if (originalPrice != null) {
            this.setFormattedOriginalPrice(originalPrice);
        }

        this.setItemSelected(typedArray.getBoolean(R.styleable.CoinsPackageItemView_selected, false));
        // The TypedArray is recycled after the last read, and it must not be read afterwards.
        typedArray.recycle();
    }

    public final AttributeSet getAttributeSet() {
        return this.attributeSet;
    }

    public final void setCoinValue(int coinValue) {
        TextView mTxtCoinValue = (TextView)this.findCachedView(R.id.mTxtCoinValue);
        mTxtCoinValue.setText((CharSequence)String.valueOf(coinValue));
    }

    public final void setCoinValueAsGift(int coinValueAsGift) {
        // The resource string is a format pattern with one argument, and the count is passed to
        // String.format in a one-element array.
        String format = this.getResources().getString(R.string.gp_consumer_coins_coin_value_as_gift);
        Object[] args = new Object[]{coinValueAsGift};
        format = String.format(format, Arrays.copyOf(args, args.length));
        TextView mTxtCoinValueAsGift = (TextView)this.findCachedView(R.id.mTxtCoinValueAsGift);
        mTxtCoinValueAsGift.setText((CharSequence)format);
    }

    /**
     * Unlike setCoinValue, this shows the text exactly as given, for callers that have already
     * formatted the number.
     */
    public final void setFormattedCoinValue(@NotNull String coinValue) {
        TextView mTxtCoinValue = (TextView)this.findCachedView(R.id.mTxtCoinValue);
        mTxtCoinValue.setText((CharSequence)coinValue);
    }

    public final void setFormattedCoinValueAsGift(@NotNull String coinValueAsGift) {
        // An empty string clears the text, with no brackets and no coin image.
        if (coinValueAsGift.length() == 0) {
            ((TextView)this.findCachedView(R.id.mTxtCoinValueAsGift)).setText((CharSequence)coinValueAsGift);
        } else {
            // The minus sign is replaced by a coin image
            SpannableString valueStr = new SpannableString("(+-" + coinValueAsGift + ')');
            // The literal prefix "(+-" always puts the first minus at index 2. For example, "50"
            // becomes "(+-50)", and the character from index 2 up to 3 gets the image.
            int minusPosition = StringsKt.indexOf((CharSequence)valueStr, "-", 0, false);
            Logger.debug("index of minus: " + minusPosition);
            Drawable d = ResourceUtils.getDrawable2(R.drawable.pet_detail_coin);
            // Bounds must be set before an image span can measure and draw the drawable; here it
            // uses the drawable's natural size.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            MarginImageSpan imageSpan = new MarginImageSpan(d, 10, 10);
            if (minusPosition >= 0) {
                // The flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
                valueStr.setSpan(imageSpan, minusPosition, minusPosition + 1, 18);
            }

            TextView mTxtCoinValueAsGift = (TextView)this.findCachedView(R.id.mTxtCoinValueAsGift);
            mTxtCoinValueAsGift.setText((CharSequence)valueStr);
        }

    }

    public final void setFormattedOriginalPrice(@NotNull String formattedOriginalPrice) {
        String format = this.getResources().getString(R.string.gp_consumer_coins_original_price);
        Object[] args = new Object[]{formattedOriginalPrice};
        format = String.format(format, Arrays.copyOf(args, args.length));
        TextView mTxtFormattedOriginalPrice = (TextView)this.findCachedView(R.id.mTxtFormattedOriginalPrice);
        mTxtFormattedOriginalPrice.setText((CharSequence)format);
    }

    public final void setFormattedPrice(@NotNull String formattedPrice) {
        String format = this.getResources().getString(R.string.gp_consumer_coins_price);
        Object[] args = new Object[]{formattedPrice};
        format = String.format(format, Arrays.copyOf(args, args.length));
        TextView mTxtFormattedPrice = (TextView)this.findCachedView(R.id.mTxtFormattedPrice);
        mTxtFormattedPrice.setText((CharSequence)format);
    }

    public final void setItemSelected(boolean selected) {
        ((FlexboxLayout)this.findCachedView(R.id.mContainerOfCoinPackage)).setBackgroundResource(selected ? R.drawable.gp_consumer_subs_plan_item_bg_checked : R.drawable.gp_consumer_subs_plan_item_bg_uncheck);
        ((TextView)this.findCachedView(R.id.mTxtCoinValue)).setTextColor(selected ? -1 : Color.parseColor("#2E91FF"));
        ((TextView)this.findCachedView(R.id.mTxtCoinValueAsGift)).setTextColor(Color.parseColor(selected ? "#FFC290" : "#FFAE6C"));
        ((TextView)this.findCachedView(R.id.mTxtFormattedPrice)).setTextColor(selected ? -1 : Color.parseColor("#2E91FF"));
        ((TextView)this.findCachedView(R.id.mTxtFormattedOriginalPrice)).setTextColor(Color.parseColor("#0C3E70"));
    }

    /**
     * Each id is looked up with findViewById only on first use. A missing view is stored as null
     * and is looked up again next time, because a null entry reads the same as an absent one.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }
}
