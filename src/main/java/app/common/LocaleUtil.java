/*
 * Reports the device's country, language, SIM country and network country, plus the app version
 * name. The three country lookups are cached in static strings that count as unset while empty,
 * and "unknown" stands in when a value is null. A lookup that yields "" is therefore repeated on
 * the next call. getLanguage is not cached and reads the Framework environment's context, while
 * the others use RuntimeContext's application context. Instance methods are reached through
 * INSTANCE.
 */
package app.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;

import app.util.Logger;

import cn.com.dranelix.appbase.env.RuntimeContext;

import java.util.Locale;

public final class LocaleUtil {
    public static final LocaleUtil INSTANCE = new LocaleUtil();

    /**
     * The app's version name, or "" when the package can't be read.
     */
    public static String getAppVersion(Context context) {
        try {
            // versionName can itself be null, and it is returned as is.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
   /**
    * Empty means not yet looked up. Nothing in this class resets these, so a locale change after a
    * value is stored is not seen.
    */
   public static String countryCache = "";
   public static String languageCache = "";
   public static String simCountryCache = "";
   public static String networkCountryCache = "";

    public final String getCountry() {
        boolean isNotEmpty = countryCache.length() > 0;
        if (isNotEmpty) {
            return countryCache;
        }

        Context context = RuntimeContext.getApplicationContext();
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale;
        String country = "unknown";

        if (configuration != null) {
            // On API 24 and later, the first entry of the locale list, the top user preference, is
            // used. Earlier versions read the single configuration.locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (!configuration.getLocales().isEmpty()) {
                    locale = configuration.getLocales().get(0);
                    if (locale != null) {
                        country = locale.getCountry();

                        if (country == null) {
                            country = "unknown";
                        }
                    }
                }
            } else {
                locale = configuration.locale;

                if (locale != null) {
                    country = locale.getCountry();

                    if (country == null) {
                        country = "unknown";
                    }
                }
            }
        }

        // An empty code from a locale without a region is stored too, so the next call looks it up
        // again.
        countryCache = country;
        return country;
    }

    public final String getLanguage() {
        // Each call reads the current configuration afresh, and no value is kept between calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Context context = app.core.manager.Framework.getInstance().getEnvironment().getContext();
            Resources resources = context.getResources();
            Configuration config = resources.getConfiguration();
            Locale locale = config.getLocales().get(0);
            return locale.getLanguage();
        } else {
            Context context = app.core.manager.Framework.getInstance().getEnvironment().getContext();
            Resources resources = context.getResources();
            Configuration config = resources.getConfiguration();
            Locale locale = config.locale;
            String result = locale.getLanguage();
            if (result == null) {
                result = "unknown";
            }

            return result;
        }
    }

    public final String getNetworkCountry() {
        boolean isNotEmpty = networkCountryCache.length() > 0;
        if (isNotEmpty) {
            return networkCountryCache;
        }

        try {
            Object obj = RuntimeContext.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            // The instanceof check turns a missing or unexpected service into null, and the next
            // line then stores "unknown".
            TelephonyManager manager = obj instanceof TelephonyManager ? (TelephonyManager) obj : null;
            String country = manager == null ? null : manager.getNetworkCountryIso();
            // Only a null code becomes "unknown". An empty one is stored as "" and is read again
            // on the next call.
            networkCountryCache = country == null ? "unknown" : country;
        } catch (Exception e) {
            // On an exception the cache keeps its previous value, so "" is returned when it was
            // never set.
            e.printStackTrace();
        }

        return networkCountryCache;
    }

    public final String getSimCountry() {
        boolean isNotEmpty = simCountryCache.length() > 0;
        if (isNotEmpty) {
            return simCountryCache;
        }

        try {
            Object obj = RuntimeContext.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            TelephonyManager manager = obj instanceof TelephonyManager ? (TelephonyManager) obj : null;
            String country = manager == null ? null : manager.getSimCountryIso();
            simCountryCache = country == null ? "unknown" : country;
            Logger.debug("sim country: " + simCountryCache);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return simCountryCache;
    }
}
