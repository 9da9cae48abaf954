/*
 * Adapts the open request's callback to a suspending call. onSuccess resumes the waiting coroutine
 * with the returned AdoptedPetBean, and any error resumes it with null.
 */
package com.dranelix.lemonpet.gp.home.viewmodel

import app.http.callback.Callback
import app.net.error.ErrorInfo
import app.util.Logger
import cn.com.dranelix.network.DataFrom
import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class OpenCallback(val continuation: CancellableContinuation<AdoptedPetBean?>) :
    Callback<AdoptedPetBean> {
    override fun onError(from: DataFrom, error: ErrorInfo?) {
        if (continuation.isActive) continuation.resume(null)
        Logger.debugWithTag(
            PetActionViewModel.TAG,
            "openTordara onFail ${error?.code} msg: ${error?.message}"
        )
    }

    override fun onSuccess(from: DataFrom, value: AdoptedPetBean) {
        // Only the first callback that arrives while the caller still waits delivers a value; any
        // later call only logs.
        if (continuation.isActive) continuation.resume(value)
        Logger.debugWithTag(PetActionViewModel.TAG, "openTordara onSuccess $value")
    }
}
