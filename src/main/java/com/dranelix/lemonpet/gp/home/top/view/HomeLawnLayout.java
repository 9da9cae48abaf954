/*
 * Animated lawn scene: it inflates layout_home_lawn into itself and, while attached to a window,
 * runs one AnimatorSet that spins a windmill image and drifts three cloud images across the screen
 * without end. Attaching calls startLawnAnimation, which builds a fresh set and stores it in
 * animatorSet. Detaching calls stopLawnAnimation, which cancels that stored set and clears it.
 * Child views come through findChildView's id cache, so each image is looked up once per instance.
 */
package com.dranelix.lemonpet.gp.home.top.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.display.ScreenUtil;

import com.dranelix.lemonpet.petfree.R;

import java.util.HashMap;

public final class HomeLawnLayout extends ConstraintLayout {
    /**
     * Holds the running set so stopLawnAnimation can cancel it. It is null before the first attach
     * and after each detach.
     */
    public AnimatorSet animatorSet;
    public HashMap viewCache;

    public HomeLawnLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeLawnLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewGroup.inflate(context, R.layout.layout_home_lawn, this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starting here rather than in the constructor ties the animators to the time the view is
        // in a window.
        this.startLawnAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animators repeat infinitely and never end on their own, so this cancel on detach is
        // what halts them.
        this.stopLawnAnimation();
    }

    // Looks up child views by id once and caches them
    public View findChildView(int view) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View viewByIdInCache = (View) this.viewCache.get(view);
        // A stored null counts as a miss, so a missing id is searched again on each call.
        if (viewByIdInCache == null) {
            View findViewById = findViewById(view);
            this.viewCache.put(view, findViewById);
            return findViewById;
        }
        return viewByIdInCache;
    }

    public final void stopLawnAnimation() {
        if (this.animatorSet != null) {
            if (this.animatorSet != null) {
                // cancel stops every child animator. Removing the listeners and dropping the
                // reference leaves startLawnAnimation to build a new set on the next attach.
                this.animatorSet.cancel();
                this.animatorSet.removeAllListeners();
            }
            this.animatorSet = null;
        }
    }

    public final void startLawnAnimation() {
        this.animatorSet = new AnimatorSet();
        ObjectAnimator windmillAnimator = ObjectAnimator.ofFloat((ImageView) this.findChildView(R.id.mIvWindmillTop),
                "rotation", 0.0F, 360.0F);
        // Repeat count -1 is ValueAnimator.INFINITE. Rotating from 0 to 360 over 32000 ms turns
        // the windmill once per cycle, and since 360 and 0 are the same angle the restart shows no
        // jump.
        windmillAnimator.setRepeatCount(-1);
        windmillAnimator.setDuration(16000L * 2);

        AnimatorSet cloudsSet = new AnimatorSet();

        AnimatorSet cloudOneSet = new AnimatorSet();
        ObjectAnimator cloudOneAlphaAnimator = ObjectAnimator.ofFloat((ImageView) this.findChildView(R.id.mIvCloudOne),
                "alpha", 1.0F, 0.0F);
        // Repeat mode 1 is ValueAnimator.RESTART, so each cycle starts over at alpha 1 instead of
        // running in reverse.
        cloudOneAlphaAnimator.setRepeatMode(1);
        cloudOneAlphaAnimator.setRepeatCount(-1);
        cloudOneAlphaAnimator.setDuration(16000L * 2);

        // Three values split the 32000 ms run into two equal halves. With a screen width of 1080,
        // translationX goes from -1080 to 0 by 16000 ms and from 0 to 1080 by 32000 ms, while
        // alpha is 0.5 at the midpoint. The width is read once here, so a later change only takes
        // effect when the set is rebuilt.
        ObjectAnimator cloudOneTranslationAnimator = ObjectAnimator.ofFloat((ImageView) this.findChildView(R.id.mIvCloudOne),
                "translationX", (float) (-ScreenUtil.getScreenWidth()), 0.0F, (float) (ScreenUtil.getScreenWidth()));
        cloudOneTranslationAnimator.setRepeatMode(1);
        cloudOneTranslationAnimator.setRepeatCount(-1);
        cloudOneTranslationAnimator.setDuration(16000L * 2);
        cloudOneSet.playTogether(cloudOneAlphaAnimator, cloudOneTranslationAnimator);

        // Same timing as cloud one, so all three clouds move and fade in lockstep and differ only
        // by where the layout places them.
        AnimatorSet cloudTwoSet = new AnimatorSet();
        ObjectAnimator cloudTwoAlphaAnimator = ObjectAnimator.ofFloat((ImageView) this.findChildView(R.id.mIvCloudTwo),
                "alpha", 1.0F, 0.0F);
        cloudTwoAlphaAnimator.setRepeatMode(1);
        cloudTwoAlphaAnimator.setRepeatCount(-1);
        cloudTwoAlphaAnimator.setDuration(16000L * 2);

        ObjectAnimator cloudTwoTranslationAnimator = ObjectAnimator.ofFloat((ImageView) this.findChildView(R.id.mIvCloudTwo),
                "translationX", (float) (-ScreenUtil.getScreenWidth()), 0.0F, (float) (ScreenUtil.getScreenWidth()));
        cloudTwoTranslationAnimator.setRepeatMode(1);
        cloudTwoTranslationAnimator.setRepeatCount(-1);
        cloudTwoTranslationAnimator.setDuration(16000L * 2);
        cloudTwoSet.playTogether(cloudTwoAlphaAnimator, cloudTwoTranslationAnimator);

        AnimatorSet cloudThreeSet = new AnimatorSet();
        ObjectAnimator cloudThreeAlphaAnimator = ObjectAnimator.ofFloat((ImageView) this.findChildView(R.id.mIvCloudThree),
                "alpha", 1.0F, 0.0F);
        cloudThreeAlphaAnimator.setRepeatMode(1);
        cloudThreeAlphaAnimator.setRepeatCount(-1);
        cloudThreeAlphaAnimator.setDuration(16000L * 2);

        ObjectAnimator cloudThreeTranslationAnimator = ObjectAnimator.ofFloat((ImageView) this.findChildView(R.id.mIvCloudThree),
                "translationX", (float) (-ScreenUtil.getScreenWidth()), 0.0F, (float) (ScreenUtil.getScreenWidth()));
        cloudThreeTranslationAnimator.setRepeatMode(1);
        cloudThreeTranslationAnimator.setRepeatCount(-1);
        cloudThreeTranslationAnimator.setDuration(16000L * 2);
        cloudThreeSet.playTogether(cloudThreeAlphaAnimator, cloudThreeTranslationAnimator);

        // Nesting the three per-cloud sets lets the outer set start them together with the
        // windmill.
        cloudsSet.playTogether(cloudOneSet, cloudTwoSet, cloudThreeSet);

        AnimatorSet lawnSet = this.animatorSet;
        if (lawnSet != null) {
            // An interpolator set on an AnimatorSet is applied to its child animations, which
            // gives constant speed instead of the default ease in and out.
            lawnSet.setInterpolator(new LinearInterpolator());
        }

        lawnSet = this.animatorSet;
        if (lawnSet != null) {
            lawnSet.playTogether(windmillAnimator, cloudsSet);
        }

        lawnSet = this.animatorSet;
        if (lawnSet != null) {
            // Every child repeats infinitely, so the set never reaches its end and runs until
            // stopLawnAnimation cancels it.
            lawnSet.start();
        }

    }
}
