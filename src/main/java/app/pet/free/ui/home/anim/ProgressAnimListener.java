/*
 * Drives an AnimProgressBar from a ValueAnimator, counting the progress up or down according to
 * the bar's direction.
 */
package app.pet.free.ui.home.anim;

import android.animation.ValueAnimator;

import com.dranelix.lemonpet.petfree.home.view.AnimProgressBar;

public final class ProgressAnimListener implements ValueAnimator.AnimatorUpdateListener {

    public final AnimProgressBar bar;

    public ProgressAnimListener(final AnimProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator it) {
        final int progress;
        if (AnimProgressBar.getDirection(bar) == AnimProgressBar.Dir.POSITIVE) {
            // toString followed by parseInt needs integer animated values, as ValueAnimator.ofInt
            // gives; a float value such as "42.5" would throw NumberFormatException.
            progress = Integer.parseInt(it.getAnimatedValue().toString());
        } else {
            // Mirrors the value for the other direction: an animated 30 shows 70, so an animator
            // running 0 to 100 takes the bar from full to empty.
            progress = 100 - Integer.parseInt(it.getAnimatedValue().toString());
        }
        bar.setProgress(progress);
    }
}
