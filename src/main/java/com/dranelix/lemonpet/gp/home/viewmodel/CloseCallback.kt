/*
 * Turns the close request's callback into a suspending result. Success resumes the waiting
 * coroutine with true and any error resumes it with false, so callers never get an exception.
 */
package com.dranelix.lemonpet.gp.home.viewmodel

import app.http.callback.Callback
import app.net.error.ErrorInfo
import app.util.Logger
import cn.com.dranelix.network.DataFrom
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class CloseCallback(val continuation: CancellableContinuation<Boolean>) :
    Callback<Boolean> {
    override fun onError(from: DataFrom, error: ErrorInfo?) {
        // The isActive check skips a continuation that was already resumed or cancelled, because a
        // second resume would throw.
        if (continuation.isActive) continuation.resume(false)
        Logger.debugWithTag(
            PetActionViewModel.TAG,
            "closeTordara onFail ${error?.code} msg: ${error?.message}"
        )
    }

    override fun onSuccess(from: DataFrom, value: Boolean) {
        if (continuation.isActive) continuation.resume(true)
        Logger.debugWithTag(PetActionViewModel.TAG, "closeTordara onSuccess: $value")
    }
}
