/*
 * A click handler, usable as a View listener function, that asks the free-pet common service, if
 * registered, to show the floating-window permission dialog.
 */
package com.dranelix.lemonpet.petfree.detail

import android.view.View
import com.dorrolia.core.axis.Axis
import com.dranelix.lemonpet.pet.api.free.IFreePetCommonService

object FloatingPermissionClick : (View) -> Unit {

    override fun invoke(v: View) {
        Axis.getService(IFreePetCommonService::class.java)?.showFloatingWindowPermissionDialog()
    }
}
