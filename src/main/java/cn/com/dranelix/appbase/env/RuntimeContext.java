/*
 * Keeps the Application in one static field that init fills, and derives everything else from it:
 * context, package name, the install-day check, the store link and the process name. Every getter
 * reads that field, so init has to run first.
 */
package cn.com.dranelix.appbase.env;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.format.DateUtils;

import java.io.FileInputStream;

/**
 * The process-wide application context, set by BaseApplication before anything else runs.
 */
public final class RuntimeContext {
    private static Application application;

    private RuntimeContext() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application a() {
        return application;
    }

    /**
     * Before init this returns null, while getApplicationContext and getPackageName throw
     * NullPointerException.
     */
    public static Context getContext() {
        return application;
    }

    public static Context getApplicationContext() {
        return application.getApplicationContext();
    }

    public static String getPackageName() {
        return application.getPackageName();
    }

    public static String c() {
        return getPackageName();
    }

    /**
     * A user is new on the day the app was first installed.
     */
    public static boolean isNewUser() {
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(getPackageName(), 0);
            // isToday compares against the current day in the device's time zone; a failed package
            // lookup yields false.
            return DateUtils.isToday(info.firstInstallTime);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The store page of this app, shared as its download link.
     */
    public static String getDownloadLink() {
        return "https://play.google.com/store/apps/details?id=" + getPackageName();
    }

    public static String getCurrentProcessName() {
        // Application.getProcessName exists from API 28; older systems read the process's command
        // line instead.
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            int length = 0;
            int b;
            // Arguments in cmdline are separated by zero bytes, so reading stops at the first
            // zero, at end of file (-1) or after 256 bytes.
            while ((b = in.read()) > 0 && length < buffer.length) {
                buffer[length++] = (byte) b;
            }
            return length > 0 ? new String(buffer, 0, length) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
