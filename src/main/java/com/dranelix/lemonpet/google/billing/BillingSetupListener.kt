/*
 * Turns the billing client's connection callbacks into the result of a suspended coroutine. A
 * finished setup resumes it with true only for an OK response code. Any other code, or a
 * disconnect, resumes it with false.
 */
package com.dranelix.lemonpet.google.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class BillingSetupListener constructor(private val continuation: CancellableContinuation<Boolean>) :
    BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Resuming a continuation twice throws. This check lets a later disconnect or a
            // repeated callback arrive after the first result without effect.
            if (continuation.isActive) {
                continuation.resume(true)
            }
        } else {
            if (continuation.isActive) {
                continuation.resume(false)
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        if (continuation.isActive) {
            continuation.resume(false)
        }
    }

}
