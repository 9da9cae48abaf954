package cn.com.dranelix.db

import android.content.Context
import android.content.SharedPreferences
import cn.com.dranelix.appbase.env.RuntimeContext

/**
 * Key-value store kept on the device (SharedPreferences). A key is either a string resource id,
 * whose text is the stored name, or a string. Values are kept as text and read back as the type
 * asked for; each put also records when the key was last written (see getCacheUpdateTime).
 */
object CommonDBCache {
    private const val PREFS_NAME = "common_db_cache"
    private const val UPDATE_TIME_SUFFIX = "#update_time"

    private val prefs: SharedPreferences
        get() = RuntimeContext.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun name(key: Int): String = RuntimeContext.getApplicationContext().getString(key)

    fun put(key: Int, value: Any?) = put(name(key), value)

    fun put(key: String, value: Any?) {
        val editor = prefs.edit()
        if (value == null) editor.remove(key) else editor.putString(key, value.toString())
        editor.putLong(key + UPDATE_TIME_SUFFIX, System.currentTimeMillis() / 1000)
        editor.apply()
    }

    @JvmOverloads
    fun getString(key: Int, defaultValue: String? = null): String? = getString(name(key), defaultValue)

    @JvmOverloads
    fun getString(key: String, defaultValue: String? = null): String? = prefs.getString(key, null) ?: defaultValue

    @JvmOverloads
    fun getLong(key: Int, defaultValue: Long = 0L): Long = getLong(name(key), defaultValue)

    @JvmOverloads
    fun getLong(key: String, defaultValue: Long = 0L): Long = getString(key)?.toLongOrNull() ?: defaultValue

    @JvmOverloads
    fun getInt(key: Int, defaultValue: Int = 0): Int = getInt(name(key), defaultValue)

    @JvmOverloads
    fun getInt(key: String, defaultValue: Int = 0): Int = getString(key)?.toIntOrNull() ?: defaultValue

    @JvmOverloads
    fun getBoolean(key: Int, defaultValue: Boolean = false): Boolean = getBoolean(name(key), defaultValue)

    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        getString(key)?.toBooleanStrictOrNull() ?: defaultValue

    /** Seconds since the epoch at which the key was last written, 0 if never. */
    fun getCacheUpdateTime(key: String): Int = prefs.getLong(key + UPDATE_TIME_SUFFIX, 0L).toInt()
}
