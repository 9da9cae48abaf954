/*
 * Looks up language, country, network country and SIM country, caching each in a volatile static
 * string that counts as unset while empty. Language and country come from the default Locale, and
 * the two ISO codes come from the TelephonyManager returned by getTelephonyManager. No "unknown"
 * fallback is applied, so a null or empty value is returned as is and looked up again on the next
 * call.
 */
package app.common;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.util.Logger;

import cn.com.dranelix.appbase.env.RuntimeContext;

import java.util.Locale;

public class TelephonyUtil {

    /**
     * volatile makes a stored value visible across threads, but two threads can still both run the
     * first lookup.
     */
    public static volatile String simCountry = "";
    public static volatile String country = "";
    public static volatile String networkCountry = "";
    public static volatile String language = "";

    public static String getLanguage2() {
        if (TextUtils.isEmpty(language)) {
            // The default Locale is read only while the cache is empty, so a later locale change
            // is not picked up.
            language = Locale.getDefault().getLanguage();
        }

        return language;
    }

    public static String getCountry2() {
        if (!TextUtils.isEmpty(country)) {
            return country;
        }

        country = Locale.getDefault().getCountry();
        return country;
    }

    public static String getNetworkCountry() {
        if (!TextUtils.isEmpty(networkCountry)) {
            return networkCountry;
        }

        try {
            // A null service makes this call throw NullPointerException. The exception is printed
            // and the cached value stays unchanged.
            networkCountry = getTelephonyManager(RuntimeContext.getApplicationContext()).getNetworkCountryIso();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return networkCountry;
    }

    public static String getSimCountry() {
        if (!TextUtils.isEmpty(simCountry)) {
            return simCountry;
        }

        try {
            simCountry = getTelephonyManager(RuntimeContext.getApplicationContext()).getSimCountryIso();
            Logger.debug("sim country");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return simCountry;
    }

    public static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
