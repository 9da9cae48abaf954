/*
 * Reads the app's own version code from the package manager and keeps it in a static field, so the
 * system is asked only until a lookup succeeds.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * 获取程序版本信息
 */
public class AppVersion {
    /**
     * -1 means not read yet. A failed lookup leaves it at -1, so the next call asks again, while
     * that call returns 0.
     */
    public static int versionCode = -1;

    /**
     * 获取应用程序当前版本号
     */
    public static int getVersionCode(Context context) {
        try {
            if (versionCode != -1) {
                return versionCode;
            }
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
            return versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("VersionUtil", "Empty Catch on getVersionCode", e);
        }
        return 0;
    }
}
