/*
 * Inflates a scene of sky, lawn, windmill and clouds into a ConstraintLayout and keeps an ambient
 * animation running while the view is attached. Subclasses supply initViews, which runs when
 * inflation from XML finishes. onAttachedToWindow builds and starts a fresh AnimatorSet held in
 * animatorSet, and onDetachedFromWindow cancels and discards it. applyLongLayout and
 * applyShortLayout switch between two scene variants by moving guidelines and swapping the lawn
 * and sky images.
 */
package app.pet.home.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.util.display.ScreenUtil;

import com.dranelix.lemonpet.petfree.R;

import java.util.HashMap;

public abstract class TalnoLinTopLayout extends ConstraintLayout {
    public HashMap viewCache;
    /**
     * Set by startAnimations and cleared by cancelAnimations.
     */
    public AnimatorSet animatorSet;

    /**
     * Called from onFinishInflate, which the platform invokes only when this view is inflated from
     * XML.
     */
    public abstract void initViews();

    public TalnoLinTopLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TalnoLinTopLayout(Context context, AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
        // Inflates the scene with this view as parent, so the guidelines and images below are
        // found by findViewById on this view.
        View.inflate(context, R.layout.pet_top_home_layout, this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach builds a new set, so a view that is detached and attached again restarts its
        // animations from the beginning.
        startAnimations();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimations();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Cancels and drops listeners, then nulls the field so the next startAnimations uses a fresh
     * set; with no set it does nothing.
     */
    public final void cancelAnimations() {
        if (this.animatorSet != null) {
            AnimatorSet animatorSet2 = this.animatorSet;
            if (animatorSet2 != null) {
                animatorSet2.cancel();
                animatorSet2.removeAllListeners();
            }
            this.animatorSet = null;
        }
    }

    /**
     * Guideline percents are fractions of the parent along each guideline's orientation; on a
     * 2000px parent the lawn top lands at 908px here versus 980px in the short variant.
     */
    public final void applyLongLayout() {
        ((Guideline) findCachedViewById(R.id.mGuideLineVendingMachineTop)).setGuidelinePercent(0.4144f);
        ((Guideline) findCachedViewById(R.id.mGuideLineLawnTop)).setGuidelinePercent(0.454f);
        ((Guideline) findCachedViewById(R.id.mGuideLineWindmillBottom)).setGuidelinePercent(0.558f);
        ((Guideline) findCachedViewById(R.id.mGuideLineHouseBottom)).setGuidelinePercent(0.569f);
        ((Guideline) findCachedViewById(R.id.mGuideLineInboxBottom)).setGuidelinePercent(0.616f);
        ((ImageView) findCachedViewById(R.id.mIvLawn)).setImageResource(R.drawable.pet_top_home_lawn_long);
        ((ImageView) findCachedViewById(R.id.mIvSky)).setImageResource(R.drawable.pet_top_home_sky_long);
    }

    /**
     * Each guideline sits at a larger fraction than in applyLongLayout, and both variants keep the
     * same order, from the vending machine top down to the inbox bottom.
     */
    public final void applyShortLayout() {
        ((Guideline) findCachedViewById(R.id.mGuideLineVendingMachineTop)).setGuidelinePercent(0.4375f);
        ((Guideline) findCachedViewById(R.id.mGuideLineLawnTop)).setGuidelinePercent(0.49f);
        ((Guideline) findCachedViewById(R.id.mGuideLineWindmillBottom)).setGuidelinePercent(0.62f);
        ((Guideline) findCachedViewById(R.id.mGuideLineHouseBottom)).setGuidelinePercent(0.645f);
        ((Guideline) findCachedViewById(R.id.mGuideLineInboxBottom)).setGuidelinePercent(0.685f);
        ((ImageView) findCachedViewById(R.id.mIvLawn)).setImageResource(R.drawable.pet_top_home_lawn_short);
        ((ImageView) findCachedViewById(R.id.mIvSky)).setImageResource(R.drawable.pet_top_home_sky_short);
    }

    // Spins the windmill endlessly while the three clouds fade out and drift across the screen.
    public final void startAnimations() {
        this.animatorSet = new AnimatorSet();
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat((ImageView) findCachedViewById(R.id.mIvWindmillTop), "rotation", new float[]{0.0f, 360.0f});
        // A repeat count of -1 means infinite, so the windmill turns once every 32 seconds until
        // the set is cancelled.
        ofFloat.setRepeatCount(-1);
        ofFloat.setDuration(32000);
        AnimatorSet animatorSet2 = new AnimatorSet();
        AnimatorSet animatorSet3 = new AnimatorSet();
        // Alpha restarts at 1 each cycle, so the cloud snaps back to fully opaque every 32
        // seconds.
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat((ImageView) findCachedViewById(R.id.mIvCloudOne), "alpha", new float[]{1.0f, 0.0f});
        ofFloat2.setRepeatMode(1);
        ofFloat2.setRepeatCount(-1);
        ofFloat2.setDuration(32000);
        // Example with a 1080px screen: -1080 at 0s, 0 at 16s with alpha 0.5, +1080 at 32s, then
        // back to -1080; the width is read only when the set is built.
        ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat((ImageView) findCachedViewById(R.id.mIvCloudOne), "translationX", new float[]{((float) -ScreenUtil.getScreenWidth()), 0.0f, (float) ScreenUtil.getScreenWidth()});
        ofFloat3.setRepeatMode(1);
        ofFloat3.setRepeatCount(-1);
        ofFloat3.setDuration(32000);
        animatorSet3.playTogether(new Animator[]{ofFloat2, ofFloat3});
        AnimatorSet animatorSet4 = new AnimatorSet();
        ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat((ImageView) findCachedViewById(R.id.mIvCloudTwo), "alpha", new float[]{1.0f, 0.0f});
        ofFloat4.setRepeatMode(1);
        ofFloat4.setRepeatCount(-1);
        ofFloat4.setDuration(32000);
        ObjectAnimator ofFloat5 = ObjectAnimator.ofFloat((ImageView) findCachedViewById(R.id.mIvCloudTwo), "translationX", new float[]{((float) -ScreenUtil.getScreenWidth()), 0.0f, (float) ScreenUtil.getScreenWidth()});
        ofFloat5.setRepeatMode(1);
        ofFloat5.setRepeatCount(-1);
        ofFloat5.setDuration(32000);
        animatorSet4.playTogether(new Animator[]{ofFloat4, ofFloat5});
        AnimatorSet animatorSet5 = new AnimatorSet();
        ObjectAnimator ofFloat6 = ObjectAnimator.ofFloat((ImageView) findCachedViewById(R.id.mIvCloudThree), "alpha", new float[]{1.0f, 0.0f});
        ofFloat6.setRepeatMode(1);
        ofFloat6.setRepeatCount(-1);
        ofFloat6.setDuration(32000);
        ObjectAnimator ofFloat7 = ObjectAnimator.ofFloat((ImageView) findCachedViewById(R.id.mIvCloudThree), "translationX", new float[]{((float) -ScreenUtil.getScreenWidth()), 0.0f, (float) ScreenUtil.getScreenWidth()});
        ofFloat7.setRepeatMode(1);
        ofFloat7.setRepeatCount(-1);
        ofFloat7.setDuration(32000);
        animatorSet5.playTogether(new Animator[]{ofFloat6, ofFloat7});
        // All three clouds share identical timing, so they move together and differ only by their
        // layout positions.
        animatorSet2.playTogether(new Animator[]{animatorSet3, animatorSet4, animatorSet5});
        AnimatorSet animatorSet6 = this.animatorSet;
        if (animatorSet6 != null) {
            // The interpolator is applied to the child animations, giving constant-speed rotation
            // and drift instead of the default easing.
            animatorSet6.setInterpolator(new LinearInterpolator());
        }
        AnimatorSet animatorSet7 = this.animatorSet;
        if (animatorSet7 != null) {
            animatorSet7.playTogether(new Animator[]{ofFloat, animatorSet2});
        }
        AnimatorSet animatorSet8 = this.animatorSet;
        if (animatorSet8 != null) {
            animatorSet8.start();
        }
    }

    // Looks up a child view once and caches it by id.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
