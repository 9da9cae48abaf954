/*
 * A ProgressBar whose ValueAnimator sends each update to a ProgressAnimListener built with this
 * bar. setAnimProgress turns the requested value into a target and a direction, then restarts the
 * animator. The animator is cancelled when the bar leaves the window.
 */
package com.dranelix.lemonpet.petfree.home.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.pet.free.ui.home.anim.ProgressAnimListener;

public final class AnimProgressBar extends ProgressBar {

    public static enum Dir {
        POSITIVE,
        NEGATIVE
    }

    public final ValueAnimator animator;

    public Dir direction;

    public AnimProgressBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Runs for 1.5 seconds. The 0-to-1 range is only a placeholder until setIntValues replaces
        // it before each start.
        animator = ValueAnimator.ofInt(0, 1).setDuration(1500);
        direction = Dir.NEGATIVE;
        animator.addUpdateListener(new ProgressAnimListener(this));
    }

    /**
     * Static accessor that reads a given bar's current direction.
     */
    public static final Dir getDirection(AnimProgressBar bar) {
        return bar.direction;
    }

    public final void cancelAnimation() {
        animator.cancel();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling first stops the animator from sending updates to a bar that is no longer
        // attached.
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    public final void setAnimProgress(final int progress) {
        final int finalProgress;
        // Example: 80 stays 80 with direction POSITIVE, while 30 becomes 70 with direction
        // NEGATIVE; 50 stays 50 and is NEGATIVE.
        if (progress > 50) {
            finalProgress = progress;
            direction = Dir.POSITIVE;
        } else {
            finalProgress = 100 - progress;
            direction = Dir.NEGATIVE;
        }
        animator.setIntValues(finalProgress);
        animator.start();
    }
}
