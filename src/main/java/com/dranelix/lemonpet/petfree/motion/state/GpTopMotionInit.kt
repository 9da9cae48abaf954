/*
 * Adds the pet view to the motion area and, 50 ms later, plays the falling motion while sliding
 * the view's top margin from the vertical centre to the bottom edge over one second. A generation
 * counter ties the delayed step and the animator's end callback to the apply call that scheduled
 * them. When the slide ends for the current generation, the context's onCoverCleared moves it on
 * to the next state.
 */
package com.dranelix.lemonpet.petfree.motion.state

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.util.display.DensityUtil
import com.dranelix.lemonpet.petfree.motion.MotionState
import app.pet.home.anim.AnimatorExtKt
import pet.motion.state.MotionStateAction

class GpTopMotionInit : MotionStateAction {

    var stateContext: MotionStateContext? = null

    /**
     * Each apply and reset increments this, and callbacks run only while it still equals the value
     * captured at apply time.
     */
    private var generation = 0
    private var enterAnimator: ValueAnimator? = null

    override fun apply(motionStateContext: MotionStateContext) {
        stateContext = motionStateContext
        val gen = ++generation
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        motionStateContext.areaView?.let {
            // Clearing the area first avoids adding a view that already has a parent, which
            // addView rejects.
            if(it.childCount>0){
                it.removeAllViews()
            }
            it.addView(motionStateContext.petView, params)
            it.postDelayed({
                // A reset or a newer apply during the delay has changed generation, so this stale
                // run is dropped.
                if (gen != generation) return@postDelayed
                motionStateContext.motionStates?.let {
                    it.first?.get(MotionState.FALLING_FROM_START)?.let {
                        motionStateContext.petView?.playPetMotion(it)
                    }
                }

                motionStateContext.petView?.let {
                    // Falls back to 100 dp when no size is set, before the margins below read it.
                    if (it.mSize == 0){
                        it.mSize = DensityUtil.dpToPx(100.0f)
                    }
                }
                // Start centred in the area, then slide down to the bottom edge
                params.leftMargin = motionStateContext.areaView?.let { ((it.getMaxWidth() - (motionStateContext.petView?.mSize ?: 0)) / 2.0).toInt() } ?: 0
                params.topMargin = motionStateContext.areaView?.let { ((it.getMaxHeight() - (motionStateContext.petView?.mSize ?: 0)) / 2.0).toInt() } ?: 0
                // With a max height of 1000 and a size of 200, the margin animates from 400 to
                // 800, so the pet ends on the bottom edge.
                val enterY = motionStateContext.areaView?.let { it.getMaxHeight() - (motionStateContext.petView?.mSize ?: 0) } ?: 0
                ValueAnimator.ofInt(params.topMargin, enterY).apply {
                    enterAnimator = this
                    duration = 1000L
                    addUpdateListener { animation ->
                        try {

                            val value = (animation.getAnimatedValue() as Int)
                            params.topMargin = value
                            motionStateContext.areaView?.updateViewLayout(motionStateContext.petView, params)

                        } catch (e: Exception) {
                            println(e.message)
                        }
                    }
                    AnimatorExtKt.addOnAnimationEnd(this) {
                        if (gen == generation) {
                            motionStateContext.onCoverCleared()
                        }
                    }
                    start()
                }
            }, 50)
        }

    }

    override fun reset() {
        // This is bumped before cancel, so any end callback that the cancel triggers sees a stale
        // generation and skips onCoverCleared.
        generation++
        val anim = enterAnimator
        enterAnimator = null
        anim?.cancel()
    }

}
