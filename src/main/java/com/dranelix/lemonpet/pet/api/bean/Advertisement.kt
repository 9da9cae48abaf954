/*
 * Turns a JSON response into a list of banner ads: parseList takes the object's "data" array and
 * lets Gson map each element's pic1 and url keys onto bannerUrl and target.
 */
package com.dranelix.lemonpet.pet.api.bean

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

@Keep
data class Advertisement(
    @SerializedName("pic1") val bannerUrl: String? = null,
    @SerializedName("url") val target: String? = null
) {
    companion object {
        fun parseList(data: String): List<Advertisement>? {
            var advertisements: List<Advertisement>? = null
            try {
                Gson()
                advertisements = Gson().fromJson(
                    JSONObject(data).optJSONArray("data").toString(),
                    object : TypeToken<List<Advertisement?>?>() {}.type
                )
            } catch (ex: Exception) {
                println(ex.message)
            }
            return advertisements
        }
    }
}
