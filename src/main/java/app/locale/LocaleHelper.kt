/*
 * Stores a chosen language code in shared preferences and wraps a Context so its resources use
 * that language. init must run before setLanguage for the choice to be saved. wrapWithSavedLocale
 * runs init itself and passes the stored code to applyLocale.
 */
package app.locale

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import app.util.Logger
import java.util.Locale

object LocaleHelper {
    private var initialized = false
    private var prefs: SharedPreferences? = null
    var language: String? = null
    private set


    fun init(context: Context) {
        // Only the first call reads preferences, and later calls keep the language already in
        // memory.
        if (!initialized) {
            initialized = true
            prefs = context.getSharedPreferences("locale_language_config", Context.MODE_PRIVATE)
            language = prefs?.getString("pref_dev_language", null)
        }
    }

    fun setLanguage(type: String) {
        language = type
        prefs?.edit()?.putString("pref_dev_language", type)?.apply()
    }

    fun applyLocale(context: Context, languageCode: String): Context {
        // Country and variant come from the current default, so "fr" with a default of en_US gives
        // fr_US. That locale then becomes the new default.
        val locale = Locale(languageCode, Locale.getDefault().country, Locale.getDefault().variant)
        Locale.setDefault(locale)

        val resources = context.resources
        val config: Configuration = resources.configuration
        val locales = ArrayList<Locale>()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            for (i in 0 until config.locales.size()) {
                locales.add(config.locales[i])
            }
            // A locale already at the front is left alone. Otherwise it is removed, which does
            // nothing when it is absent, and put at index 0, so [en_US, fr_US] becomes [fr_US,
            // en_US].
            if (locales.indexOf(locale) != 0) {
                locales.remove(locale)
                locales.add(0, locale)
            }

            config.setLocales(LocaleList(*locales.toTypedArray()))
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale)
        } else {
            config.locale = locale
        }

        // From API 17 a new Context carrying the config is returned. Older versions update the
        // resources in place and return the same context.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            context.createConfigurationContext(config)
        } else {
            context.resources.updateConfiguration(config, context.resources.displayMetrics)
            context
        }
    }

    fun wrapWithSavedLocale(context: Context): Context {
        var ctx = context
        init(ctx)
        val c = language
        // A null or blank saved code returns the context unchanged.
        if (c != null && !c.isNullOrBlank()) {
            language?.let {
                Logger.debug("language=$it")
                ctx = applyLocale(ctx, it)
            }
        }
        return ctx
    }
}
