/*
 * Shows a profile card with an avatar, a name and an expiry date, and sizes its inner container
 * and avatar from the width it is offered. onMeasure derives the container height from the width
 * at a fixed 98:334 ratio and the avatar side from that height at 54:98, then lets LinearLayout
 * measure as usual. The three setters only fill children found through findCachedView and can be
 * called in any order after construction.
 */
package com.dranelix.lemonpet.gp.shop.subs.uicomponents;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranelix.lemonpet.petfree.R;

import app.image.FrescoHelper;

import java.util.HashMap;

public final class ProfileCardView extends LinearLayout {

    public final AttributeSet attributes;

    public ProfileCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attributes = attrs;
        LayoutInflater.from(context).inflate(R.layout.gp_comsumer_subs_profile_card_view, this, true);
    }

    public final AttributeSet getAttributeSet() {
        return attributes;
    }


    /**
     * The parent is measured after the child layout params are replaced. New params are allocated
     * on every pass, which is why DrawAllocation is suppressed.
     */
    @SuppressLint("DrawAllocation")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int containerWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Keeps the 334 by 98 proportion: a width of 668 gives 668 * 98 / 334 = 196. The size is
        // used whatever the spec mode, so a width of 0 makes every derived size 0.
        int containerHeight = (int) (((float) containerWidth) * (((float) 98 / (float) 334)));
        {
            LinearLayout profileContainer = (LinearLayout) findCachedView(R.id.mContainerOfProfile);
            LinearLayout.LayoutParams profileContainerLayoutParams = new LinearLayout.LayoutParams(containerWidth, containerHeight);
            setOrientation(HORIZONTAL);
            profileContainerLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            // The params are replaced only when the size has changed, because setLayoutParams
            // requests another layout, and doing that on every pass would keep requesting one.
            if (profileContainer.getLayoutParams().width != containerWidth || profileContainer.getLayoutParams().height != containerHeight)
                profileContainer.setLayoutParams(profileContainerLayoutParams);
        }
        {
            // The avatar is square at 54/98 of the height: 196 gives 108, and margins of (196 -
            // 108) / 2 = 44 on each side make the avatar and its margins span 196, the card's
            // height.
            int avatarWidth = (int) (((float) containerHeight) * (((float) 54 / (float) 98)));
            SimpleDraweeView avatarWidgetOfProfile = (SimpleDraweeView) findCachedView(R.id.mImgAvatar);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(avatarWidgetOfProfile, "mImgAvatar");
            LinearLayout.LayoutParams avatarWidgetOfProfileLayoutParams = new LinearLayout.LayoutParams(avatarWidth, avatarWidth);
            avatarWidgetOfProfileLayoutParams.setMarginStart((containerHeight - avatarWidth) / 2);
            avatarWidgetOfProfileLayoutParams.setMarginEnd((containerHeight - avatarWidth) / 2);
            if (avatarWidgetOfProfile.getLayoutParams().width != avatarWidth || avatarWidgetOfProfile.getLayoutParams().height != avatarWidth)
                avatarWidgetOfProfile.setLayoutParams(avatarWidgetOfProfileLayoutParams);
        }
        // The parent measures only after the child params above are in place.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Passes the url and a placeholder drawable to FrescoHelper for the avatar view.
     */
    public final void setAvatar(@org.jetbrains.annotations.NotNull String url) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        FrescoHelper.loadUrlWithPlaceholder((SimpleDraweeView) (findCachedView(R.id.mImgAvatar)), url, R.drawable.gp_pet_detail_shape_item_anim_bg);
    }


    /**
     * Shows the date string exactly as given; this method does no date formatting.
     */
    public final void setExpiredDate(@org.jetbrains.annotations.NotNull String formattedDate) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(formattedDate, "formattedDate");
        TextView mTxtExpiredDate = (TextView) findCachedView(R.id.mTxtExpiredDate);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mTxtExpiredDate, "mTxtExpiredDate");
        mTxtExpiredDate.setText(formattedDate);
    }


    public final void setProfileName(@org.jetbrains.annotations.NotNull String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        TextView mTxtProfileName = (TextView) findCachedView(R.id.mTxtProfileName);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mTxtProfileName, "mTxtProfileName");
        mTxtProfileName.setText(name);
    }

    public HashMap viewCache = null;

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
