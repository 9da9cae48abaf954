/*
 * Wraps one SharedPreferences file for typed reads and writes. Methods taking an int turn it into
 * the preference name through ResourceUtils.getString and then act as the ByKey methods do, and
 * writes go through apply, so they reach memory at once and disk later. The date pair lets a
 * caller act once a day: saveDateToday records the current day and isDateToday compares against
 * it.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.dranelix.appbase.env.RuntimeContext;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's shared preferences. An int key is a string resource id whose text is the preference name; the
 * date helpers store the day (yyyy-MM-dd) on which they were last saved.
 */
public final class PrefsHelper {
    private PrefsHelper() {
    }

    private static SharedPreferences prefs() {
        // Package name plus _preferences in private mode is the file that PreferenceManager's
        // default preferences use, so screens built on those see these same values.
        return RuntimeContext.getContext().getSharedPreferences(RuntimeContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    private static String key(int resId) {
        return ResourceUtils.getString(resId);
    }

    private static String today() {
        // Locale.US keeps the digits ASCII; the day follows the device's time zone, so it turns at
        // local midnight.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static boolean getBoolean(int resId, boolean defValue) {
        return prefs().getBoolean(key(resId), defValue);
    }

    public static void putBoolean(int resId, boolean value) {
        prefs().edit().putBoolean(key(resId), value).apply();
    }

    public static int getInt(int resId, int defValue) {
        return prefs().getInt(key(resId), defValue);
    }

    /**
     * Resolves the resource name, then writes exactly as putIntByKey does.
     */
    public static void putInt2(int resId, int value) {
        putIntByKey(key(resId), value);
    }

    public static int getIntByKey(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putIntByKey(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(int resId, long defValue) {
        return prefs().getLong(key(resId), defValue);
    }

    public static void putLong(int resId, long value) {
        prefs().edit().putLong(key(resId), value).apply();
    }

    public static void putLong2(int resId, long value) {
        putLong(resId, value);
    }

    public static String getString(int resId, String defValue) {
        return prefs().getString(key(resId), defValue);
    }

    public static void putString2(int resId, String value) {
        prefs().edit().putString(key(resId), value).apply();
    }

    public static boolean isDateToday(int resId) {
        return isDateTodayByKey(key(resId));
    }

    public static boolean isDateTodayByKey(String key) {
        // A key never saved gives null, which never equals today's string, so the answer is false.
        return today().equals(prefs().getString(key, null));
    }

    public static void saveDateToday(int resId) {
        saveDateByKey(key(resId));
    }

    public static void saveDateByKey(String key) {
        prefs().edit().putString(key, today()).apply();
    }
}
