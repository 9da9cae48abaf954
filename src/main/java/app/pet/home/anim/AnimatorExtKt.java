/*
 * Registers a listener on a ValueAnimator that runs the given action when the animation ends;
 * start, repeat and cancel events are ignored.
 */
package app.pet.home.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnimatorExtKt {
    public static final void addOnAnimationEnd(ValueAnimator valueAnimator, final Function0<Unit> action) {
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is never removed, so the action runs again on each later end of the
                // same animator.
                action.invoke();
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
    }
}
