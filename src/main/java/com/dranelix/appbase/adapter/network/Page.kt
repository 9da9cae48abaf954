/*
 * Holds pagination counts; every field is nullable and defaults to null.
 */
package com.dranelix.appbase.adapter.network

import androidx.annotation.Keep

@Keep
data class Page(
    val count: Int? = null,
    val currPage: Int? = null,
    val requestCount: Int? = null,
    val total: Int? = null
)
