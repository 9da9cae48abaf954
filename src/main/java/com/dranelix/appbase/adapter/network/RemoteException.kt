/*
 * A plain data class, not a Throwable, whose code defaults to 0 and message to empty.
 */
package com.dranelix.appbase.adapter.network

import androidx.annotation.Keep

@Keep
data class RemoteException(
    val code: Int = 0,
    val msg: String = ""
)
