/*
 * Pulls query parameters out of a URL string with android.net.Uri and logs each result at debug
 * level. Null, blank and opaque URLs (such as mailto:x) give null or an empty map, because Uri's
 * query methods throw on an opaque URI.
 */
package app.util.net;

import android.net.Uri;

import app.util.Logger;

/**
 * 用于解析 url 的工具类
 **/
object UrlParser {
    fun getQueryParam(url: String?, key: String): String? {
        if(url.isNullOrBlank()) {
            return null
        }

        val uri = Uri.parse(url)
        if (uri.isOpaque) return null
        val param = uri.getQueryParameter(key)
        Logger.debug("param=$param")
        return param
    }

    fun getQueryParams(url: String?): Map<String, String> {
        if(url.isNullOrBlank()) {
            return mutableMapOf()
        }

        val uri = Uri.parse(url)
        if (uri.isOpaque) return mutableMapOf()
        val params = mutableMapOf<String, String>()

        // getQueryParameter returns the first value of a name, so a repeated name keeps only its
        // first value.
        uri.queryParameterNames?.forEach {
            val value = uri.getQueryParameter(it) ?: return@forEach
            params[it] = value
        }
        Logger.debug("param=$params")
        return params
    }

}
