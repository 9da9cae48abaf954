package com.dranelix.lemonpet.pet.api.bean

import androidx.annotation.Keep
import g.j.d.Gson
import g.j.d.q.SerializedName
import g.j.d.s.TypeToken
import org.json.JSONObject

@Keep
data class Advertisement(
    @SerializedName("pic1") val bannerUrl: String? = null,
    @SerializedName("url") val target: String? = null
) {
    companion object {
        /**
         * Returns null if the text is not a JSON object or any step throws; the error is only
         * printed, never rethrown.
         */
        fun parseList(data: String): List<Advertisement>? {
            var advertisements: List<Advertisement>? = null
            try {
                Gson()
                advertisements = Gson().j(
                    JSONObject(data).optJSONArray("data").toString(),
                    object : TypeToken<List<Advertisement?>?>() {}.e()
                )
            } catch (ex: Exception) {
                println(ex.message)
            }
            return advertisements
        }
    }
}
