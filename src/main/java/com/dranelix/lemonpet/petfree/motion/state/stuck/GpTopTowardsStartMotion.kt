/*
 * Plays the STUCK_ON_GROUND_TOWARDS_START motion, if present, and calls onCoverCleared on the main
 * thread after one second. reset sets cancelled and cancels the job, so a pending clear from apply
 * never fires.
 */
package com.dranelix.lemonpet.petfree.motion.state.stuck

import com.dranelix.lemonpet.petfree.motion.MotionState
import com.dranelix.lemonpet.petfree.motion.state.MotionStateContext
import pet.motion.state.MotionStateAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class GpTopTowardsStartMotion: MotionStateAction, CoroutineScope {
    private var job: Job? = null

    private var cancelled = false

    override fun apply(motionStateContext: MotionStateContext) {
        cancelled = false
        motionStateContext.motionStates?.first?.get(MotionState.STUCK_ON_GROUND_TOWARDS_START)?.run {
            motionStateContext.petView?.playPetMotion(this)
        }
        job = launch {
            // The fixed delay does not depend on the motion's frames. The clear happens even if
            // the motion lookup or petView was null.
            delay(1000L)
            if (!cancelled) {
                motionStateContext.onCoverCleared()
            }
        }
    }

    override fun reset() {
        cancelled = true
        if (job?.isCompleted == false) {
            job?.cancel()
        }
        job = null
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main
}
