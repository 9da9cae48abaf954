/*
 * Finishes a PetAnimator when its ValueAnimator ends, unless stop() has set state 2; in that case
 * the listener is not told.
 */
package app.pet.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class EndListener extends AnimatorListenerAdapter {
    public final PetAnimator petAnimator;

    public EndListener(PetAnimator petAnimator) {
        this.petAnimator = petAnimator;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (this.petAnimator.getState() != 2) {
            this.petAnimator.finish();
        }
    }
}
