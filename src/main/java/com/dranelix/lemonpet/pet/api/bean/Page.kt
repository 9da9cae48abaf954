/*
 * Holds paging counters read from JSON, where keys must match the property names exactly, and any
 * key that is absent stays null.
 */
package com.dranelix.lemonpet.pet.api.bean

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Keep
data class Page(
    val count: Int? = null,
    val currPage: Int? = null,
    val requestCount: Int? = null,
    val total: Int? = null
) {
    companion object {
        fun parsePage(json: String): Page? {
            var page: Page? = null
            try {
                val gson = Gson()
                page = gson.fromJson(json, object : TypeToken<Page?>() {}.type)
            } catch (ex: Exception) {
                println(ex.message)
            }
            return page
        }
    }
}
