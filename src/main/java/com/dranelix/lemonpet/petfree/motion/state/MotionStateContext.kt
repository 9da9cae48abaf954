/*
 * Runs a pet's sequence of motion states. It takes the initial, random or edge-aware next action
 * from a MotionStateCache, resets whichever action is running and applies the new one with itself
 * as context. Actions call onCoverCleared when they finish, which chains into the next pick. The
 * stopped and covered flags decide whether a pick is actually played.
 */
package com.dranelix.lemonpet.petfree.motion.state

import app.util.Logger
import com.dranelix.lemonpet.petfree.motion.MotionConfig
import com.dranelix.lemonpet.petfree.motion.MotionState
import com.dranelix.lemonpet.petfree.widget.cv.PetMotionAreaView
import com.dranelix.lemonpet.petfree.widget.cv.PetMotionView
import app.pet.free.ui.desktop.PetAnimDrawable
import pet.motion.state.MotionStateAction
import pet.motion.state.MotionStateCache

class MotionStateContext(
    var motionStates: Pair<HashMap<MotionState, PetAnimDrawable>?, MutableList<PetAnimDrawable>?>? = null,
    var petView: PetMotionView? = null,
    var areaView: PetMotionAreaView? = null,
    var motionConfig: MotionConfig = MotionConfig(),
    val petName: String? = ""
) {

    private val mMotionStateProvider: MotionStateCache by lazy {  MotionStateCache() }


    private var currentState: MotionStateAction? = null
    /**
     * Only onCover sets this and only onUncover clears it, so onResume does nothing while it is
     * true.
     */
    private var covered = false
    /**
     * This starts true, so onCoverCleared and playNextState do nothing until onStart, onResume or
     * onUncover clears it.
     */
    private var stopped = true

    fun onCoverCleared() {
        if (stopped) return
        // The finished action is nulled first so that playState does not reset it a second time.
        currentState = null
        playNextState()
    }
    fun playRandomState() {
        // Unlike playNextState, this plays whatever the stopped and covered flags say.
        currentState?.reset()
        val state: MotionStateAction? = mMotionStateProvider.getRandomMotion()
        playState(state)
    }
    fun onCover() {
        Logger.debug("onCover state=${currentState?.javaClass?.name}, stop=${stopped}, petName=${petName}")
        stopped = true
        covered = true
        currentState?.reset()
    }
    fun onStart() {
        stopped = false
        val state: MotionStateAction? = mMotionStateProvider.getInitMotion()
        playState(state)
    }

    fun onDestroy() {
        stopped = true
        currentState?.reset()
        currentState = null
        petView?.clearAnimation()
        mMotionStateProvider.clear()
        motionStates?.second?.clear()
        Logger.debug("onDestroy state=${currentState?.javaClass?.name}, stop=${stopped}, petName=${petName}, cover=${covered}")
    }
    fun onPause() {
        Logger.debug("onPause state=${currentState?.javaClass?.name}, stop=${stopped}, petName=${petName}, cover=${covered}")
        stopped = true
        currentState?.reset()
    }

    fun onResume() {
        Logger.debug("onResume state=${currentState?.javaClass?.name}, stop=${stopped}, petName=${petName}, cover=${covered}")
        if (covered) return
        stopped = false
        playNextState()
    }

    fun onUncover() {
        Logger.debug("onUncover state=${currentState?.javaClass?.name}, stop=${stopped}, petName=${petName}")
        stopped = false
        covered = false
        playNextState()
    }

    fun playNextState() {
        // The two edge checks tell the cache where the pet sits, and both are false when there is
        // no area view.
        val actState: MotionStateAction? = mMotionStateProvider.pickMotion(
            areaView?.let {
                it.isPastLeftEdge(petView)
            } ?: false,
            areaView?.let {
                it.isBeforeRightEdge(petView)
            } ?: false
        )
        // While stopped or covered, the pick is dropped rather than queued, and a later resume or
        // uncover picks again.
        if (actState != null && !stopped && !covered)
            playState(actState)
    }

    fun playState(state: MotionStateAction?) {
        // The previous action is reset first, so its pending callbacks, such as GpTopMotionInit's
        // delayed start and animator, stop before the new action takes the views.
        currentState?.reset()
        currentState = state
        state?.apply(this)
        Logger.debug("play next state=${currentState?.javaClass?.name}, stop=${stopped}, petName=${petName}")
    }
}
