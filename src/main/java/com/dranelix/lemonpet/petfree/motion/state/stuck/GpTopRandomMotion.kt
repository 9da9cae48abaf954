/*
 * Plays one stuck-state animation and then calls onCoverCleared on the main thread. apply chooses
 * the animation and hands it to petView; the callback passed to playPetMotion schedules the clear
 * after one pass of the frames. apply and reset share job and cancelled: reset raises the flag and
 * cancels any pending job, so a clear that is already scheduled is dropped.
 */
package com.dranelix.lemonpet.petfree.motion.state.stuck

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType
import com.dranelix.lemonpet.petfree.motion.state.MotionStateContext
import pet.motion.state.MotionStateAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class GpTopRandomMotion: MotionStateAction, CoroutineScope {
    private var job: Job? = null

    private var cancelled = false

    override fun apply(motionStateContext: MotionStateContext) {
        // Lowered on every run, so a reset from an earlier run does not suppress this run's clear.
        cancelled = false
        val animType = motionStateContext.motionConfig.animType
        // A requested animation is used once; otherwise purchased pets pick any, others play RANDOM_THREE
        val randomAnim = if (animType != null) {
            // The requested type is consumed here, so the next apply falls back to the purchased
            // or default choice.
            motionStateContext.motionConfig.animType = null
            motionStateContext.motionStates?.second?.firstOrNull { it.animType == animType }
        } else if (motionStateContext.motionConfig.purchased) {
            // takeIf guards random(), which throws on an empty list.
            motionStateContext.motionStates?.second?.takeIf { it.isNotEmpty() }?.random()
        } else {
            motionStateContext.motionStates?.second?.firstOrNull {
                it.animType == PetAnimType.RANDOM_THREE
            }
        }
        if (randomAnim == null) {
            // Even with nothing to play, the cover is still cleared, posted through the Main
            // dispatcher.
            job = launch {
                if (!cancelled) {
                    motionStateContext.onCoverCleared()
                }
            }
            return
        }
        randomAnim.run {
            motionStateContext.petView?.playPetMotion(this) {
                job = launch {
                    // wait for one full run of the frames before clearing the cover
                    var duration = 200
                    repeat(numberOfFrames) {
                        duration += getDuration(it)
                    }
                    delay(duration.toLong())
                    if (!cancelled) {
                        motionStateContext.onCoverCleared()
                    }
                }
            }
        }
    }

    override fun reset() {
        cancelled = true
        // The flag alone also stops a job launched by an earlier apply that this field no longer
        // references.
        if (job?.isCompleted == false) {
            job?.cancel()
        }
        job = null
    }

    /**
     * Every launch here runs on Main, so onCoverCleared is invoked on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main
}
