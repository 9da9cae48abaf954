/*
 * Hands the in-use pet list from a callback to a suspended coroutine. onSuccess resumes it with
 * the received list, and any error resumes it with null, which callers treat as no pets and skip.
 */
package com.dranelix.lemonpet.gp.home.viewmodel

import app.http.callback.Callback
import app.net.error.ErrorInfo
import app.util.Logger
import cn.com.dranelix.network.DataFrom
import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ListCallback(val continuation: CancellableContinuation<List<AdoptedPetBean>?>) :
    Callback<List<AdoptedPetBean>> {
    override fun onError(from: DataFrom, error: ErrorInfo?) {
        // Returning null instead of throwing keeps a failed request from cancelling the caller.
        // The log line still runs even when the resume is skipped.
        if (continuation.isActive) continuation.resume(null)
        Logger.debugWithTag(
            PetActionViewModel.TAG,
            "getOnlineShimejis onFail ${error?.code} msg: ${error?.message}"
        )
    }

    override fun onSuccess(from: DataFrom, value: List<AdoptedPetBean>) {
        if (continuation.isActive) continuation.resume(value)
        Logger.debugWithTag(PetActionViewModel.TAG, "getOnlineShimejis onSuccess $value")
    }
}
