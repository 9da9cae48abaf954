/*
 * Moves the pet view 100 pixels to the left over 2 seconds by animating its left margin, while
 * playing the WALKING_TO_START motion. One ValueAnimator is kept between apply calls. Each apply
 * restarts it from the current margin. The isCancelled flag lets reset stop the layout updates and
 * keep onCoverCleared from running.
 */
package com.dranelix.lemonpet.petfree.motion.state.walk

import android.animation.ValueAnimator
import android.widget.RelativeLayout
import app.pet.home.anim.AnimatorExtKt
import com.dranelix.lemonpet.petfree.motion.MotionState
import pet.motion.state.MotionStateAction
import com.dranelix.lemonpet.petfree.motion.state.MotionStateContext

class GpTopWalkingToStartMotion : MotionStateAction{


    private var mAnimator : ValueAnimator? = null
    private var isCancelled = false
    override fun apply(motionStateContext: MotionStateContext) {
        isCancelled = false
        // petView must be present and laid out with RelativeLayout.LayoutParams, or this cast
        // throws.
        val layoutParams =  motionStateContext.petView?.layoutParams as RelativeLayout.LayoutParams
        motionStateContext.motionStates?.first?.get(MotionState.WALKING_TO_START)?.let {
            motionStateContext.petView?.playPetMotion(it)
        }
        // The listeners are attached only when the animator is first built. They keep the
        // layoutParams object from that call.
        if(mAnimator == null){
            mAnimator = ValueAnimator.ofInt(0,1)
            mAnimator?.duration = 2000
            mAnimator?.addUpdateListener {
                try {
                    val curValue = it.animatedValue as Int
                    if(!isCancelled){
                        layoutParams.leftMargin = curValue
                        motionStateContext.areaView?.updateViewLayout(motionStateContext.petView,layoutParams)
                    }
                }catch (e:Exception){
                    println(e.message)
                }

            }
            AnimatorExtKt.addOnAnimationEnd(mAnimator) {
                if (!isCancelled){
                    motionStateContext.onCoverCleared()
                }
            }
        }
        // Each apply moves 100 pixels left from the current margin. For example, a leftMargin of
        // 140 animates to 40.
        mAnimator?.setIntValues(layoutParams.leftMargin, layoutParams.leftMargin-100)
        mAnimator?.start()
    }

    override fun reset() {
        // The flag is set before cancel so that any end callback fired by the cancel skips
        // onCoverCleared.
        isCancelled = true
        mAnimator?.cancel()
        mAnimator = null
    }
}
