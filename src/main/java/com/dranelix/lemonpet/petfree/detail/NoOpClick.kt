package com.dranelix.lemonpet.petfree.detail

import android.view.View

/**
 * A shared click handler that does nothing, for places that need a listener.
 */
object NoOpClick : (View) -> Unit {
    override fun invoke(view: View) {
        // do nothing
    }

}
