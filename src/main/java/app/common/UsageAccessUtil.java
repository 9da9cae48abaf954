/*
 * Decides whether the app still needs usage-access permission, and opens the system screen where
 * it is granted. hasUsageStatsPermission asks AppOpsManager whether OPSTR_GET_USAGE_STATS is
 * MODE_ALLOWED for this app's uid and package. needsUsageAccess inverts that result and reports
 * false if the check throws, and openUsageAccessSettings launches ACTION_USAGE_ACCESS_SETTINGS.
 * getSystemProperty reads a system property by reflection for the API 21 case.
 */
package app.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class UsageAccessUtil {
    /**
     * android.os.SystemProperties is not public API, so it is reached by reflection. Any failure,
     * including a missing class or method, returns null.
     */
    public static String getSystemProperty(String propName) {
        String prop = null;
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method getMethod = SystemProperties.getDeclaredMethod("get", new Class[] {String.class});
            Object object = getMethod.invoke(SystemProperties, new Object[] {propName});

            if (object != null) {
                prop = object.toString();
            }
        } catch (Exception e) {
        }

        return prop;
    }

    public static boolean needsUsageAccess(final Context context) {
        try {
            // A check that throws is treated as not needing access, so callers go no further in
            // that case.
            return !hasUsageStatsPermission(context);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Checks if the app has permission to access usage stats. Below API 22 it returns true
     * without checking, except on API 21 MIUI devices.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean hasUsageStatsPermission(Context context) {
        // Example: API 19 returns true here; API 21 returns true unless ro.miui.ui.version.name is
        // non-empty; from API 22 the AppOps check always runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1 &&
            !(Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP &&
                    !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name")))) {
            return true;
        }

        ApplicationInfo applicationInfo = context.getApplicationInfo();
        AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow reports a mode instead of throwing, and any mode other than MODE_ALLOWED
        // counts as not granted.
        return appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                applicationInfo.uid, applicationInfo.packageName) == AppOpsManager.MODE_ALLOWED;
    }

    public static void openUsageAccessSettings(Context context) {
        try {
            Intent openSettings = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            // A non-Activity context makes the cast below throw, and the catch drops it, so
            // nothing opens. Request code 0 is what the activity's onActivityResult receives.
            openSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ((Activity) context).startActivityForResult(openSettings, 0);
        } catch (Exception e) {
        }
    }
}
