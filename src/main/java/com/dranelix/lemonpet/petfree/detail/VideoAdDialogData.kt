/*
 * Holds a dialog's body text and its cancel and OK button labels, which Gson reads from snake_case
 * JSON keys.
 */
package com.dranelix.lemonpet.petfree.detail

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class VideoAdDialogData(
    @SerializedName("content")
    val content: String,
    @SerializedName("cancel_text")
    val cancelText: String,
    @SerializedName("ok_text")
    val okText: String
)
