/*
 * Plays the STUCK_ON_GROUND_TOWARDS_END motion, if the context has one, and clears the cover one
 * second later on the main thread. reset raises the cancelled flag and cancels the pending job, so
 * a clear that is still waiting is dropped.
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

class GpTopTowardsEndMotion: MotionStateAction, CoroutineScope {
    private var job: Job? = null

    private var cancelled = false

    override fun apply(motionStateContext: MotionStateContext) {
        cancelled = false
        motionStateContext.motionStates?.first?.get(MotionState.STUCK_ON_GROUND_TOWARDS_END)?.run {
            motionStateContext.petView?.playPetMotion(this)
        }
        job = launch {
            // The wait is a fixed 1000 ms, whatever the animation's length. The clear still runs
            // when no motion was found or petView is null.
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
