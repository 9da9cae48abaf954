/*
 * A bottom match panel that can be shown or hidden at once, or slid 60dp down and back up over 500
 * ms. showMatch and hideMatch switch the panel's visibility and the matchShown flag. animateIn and
 * animateOut run translationY animators whose listeners call those two methods. The slide-out
 * checks matchShown on every frame, so showing the panel during a slide-out cancels it.
 * findCachedView keeps the panel and its match button in a map after the first lookup.
 */
package com.dranelix.lemonpet.petfree.home.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dranelix.lemonpet.petfree.R;

import app.util.display.DensityUtil;
import app.view.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class HomeBottomMatchView extends FrameLayout {

    /**
     * Written only by showMatch and hideMatch; the slide-out's update listener reads it on every
     * frame.
     */
    public boolean matchShown;
    public HashMap<Integer, View> viewCache;

    public HomeBottomMatchView(final Context context, final AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public HomeBottomMatchView(final Context context, final AttributeSet attributeSet, final int deafStyleRes) {
        super(context, attributeSet, deafStyleRes);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Attaches the panel layout as a child of this view, so findCachedView can find the panel
        // and the match button by id.
        inflate(context, R.layout.free_pet_home_bottom_match_pet, this);
    }

    public final void hideMatch() {
        ConstraintLayout mHomeBottomMatchPet = (ConstraintLayout)findCachedView(R.id.mHomeBottomMatchPet);
        Intrinsics.checkExpressionValueIsNotNull(mHomeBottomMatchPet,"mHomeBottomMatchPet");
        ViewExtensionsKt.setGone(mHomeBottomMatchPet);
        matchShown = false;
    }

    public final void showMatch() {
        ConstraintLayout mHomeBottomMatchPet = (ConstraintLayout)findCachedView(R.id.mHomeBottomMatchPet);
        Intrinsics.checkExpressionValueIsNotNull(mHomeBottomMatchPet,"mHomeBottomMatchPet");
        ViewExtensionsKt.setVisible(mHomeBottomMatchPet);
        matchShown = true;
    }

    public final void animateOut() {
        ConstraintLayout mHomeBottomMatchPet = (ConstraintLayout)findCachedView(R.id.mHomeBottomMatchPet);
        Intrinsics.checkExpressionValueIsNotNull(mHomeBottomMatchPet,"mHomeBottomMatchPet");
        // Returns early when the panel is already hidden, so no slide-out starts for it.
        if (ViewExtensionsKt.isGone(mHomeBottomMatchPet)) {
            return;
        }
        // Moves the panel from its resting place to 60dp, converted to pixels, below it.
        final ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(
                (ConstraintLayout)findCachedView(R.id.mHomeBottomMatchPet),
                "translationY",
                0f,
                DensityUtil.dipToPx(60.0F));
        hideAnimator.setDuration(500);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(final ValueAnimator animation) {
                // 隐藏过程中又被显示，则中止隐藏动画
                if (matchShown) {
                    // Cancelling fires onAnimationCancel and then onAnimationEnd, and both of them
                    // call hideMatch.
                    animation.cancel();
                }
            }
        });
        // hideMatch runs whether the slide ends or is cancelled. translationY is left at its last
        // animated value and is not reset.
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(final Animator animation) {
                hideMatch();
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                hideMatch();
            }
        });
        hideAnimator.start();
    }

    public final void animateIn() {
        ConstraintLayout mHomeBottomMatchPet = (ConstraintLayout)findCachedView(R.id.mHomeBottomMatchPet);
        Intrinsics.checkExpressionValueIsNotNull(mHomeBottomMatchPet,"mHomeBottomMatchPet");
        // Returns early when the panel is already visible, so a second call does not restart the
        // slide-in.
        if (ViewExtensionsKt.isVisible(mHomeBottomMatchPet)) {
            return;
        }
        // Starts 60dp below and slides back to the resting place, which undoes the slide-out
        // offset.
        final ObjectAnimator showAnimator = ObjectAnimator.ofFloat(
                (ConstraintLayout)findCachedView(R.id.mHomeBottomMatchPet),
                "translationY",
                DensityUtil.dipToPx(60.0F),
                0f);
        showAnimator.setDuration(500);
        // Calling showMatch on start makes the panel visible before it moves, and sets matchShown
        // so a running slide-out cancels on its next frame. The calls on cancel and on end repeat
        // the same state.
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(final Animator animation) {
                showMatch();
            }
            @Override
            public void onAnimationEnd(final Animator animation) {
                showMatch();
            }

            @Override
            public void onAnimationStart(final Animator animation) {
                showMatch();
            }
        });
        showAnimator.start();
    }

    /**
     * The click listener goes on the match text view, and a later call replaces the earlier
     * listener.
     */
    public final void setOnBtnClickListener(View.OnClickListener listener){
        TextView mTvMatch = (TextView)findCachedView(R.id.mTvMatch);
        mTvMatch.setOnClickListener(listener);
    }

    /**
     * Same lookup cache as the status view: one findViewById per id while it resolves, kept in a
     * map that is created on first use.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<Integer, View>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
