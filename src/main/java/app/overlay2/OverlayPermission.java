/*
 * Decides whether the app may draw over other apps. On API 23+ it uses Settings.canDrawOverlays;
 * below that it queries the app-op through a reflective AppOpsManager call. On devices of one
 * brand it also consults that vendor's permission provider. Every check is static and stateless,
 * and most failures resolve to allowed rather than denied.
 */
package app.overlay2;

import android.app.AppOpsManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import java.lang.reflect.Method;

public class OverlayPermission {

    public OverlayPermission() {
    }

    public static boolean checkOpPermission(Context context, int op) {
        // Before API 19 there is no app-op to check, so permission is assumed.
        if (Build.VERSION.SDK_INT < 19) {
            return true;
        } else {
            try {
                Object manager = context.getSystemService("appops");
                Class<?> clazz = AppOpsManager.class;
                Method canDrawMethod = clazz.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                // 0 is AppOpsManager.MODE_ALLOWED; any other mode counts as denied.
                int result = (Integer) canDrawMethod.invoke(manager, op, Process.myUid(), context.getPackageName());
                return result == 0;
            } catch (SecurityException e) {
                return false;
            } catch (Exception e) {
                return true;
            }
        }
    }

    public static boolean canDrawOverlays(Context context) {
        boolean hasPermission;
        if (Build.VERSION.SDK_INT >= 23) {
            hasPermission = Settings.canDrawOverlays(context);
        } else {
            // 24: AppOpsManager.OP_SYSTEM_ALERT_WINDOW
            hasPermission = checkOpPermission(context, 24);
        }
        // The vendor setting is ANDed in, so it can turn a grant into a denial but never the
        // reverse.
        if ("vivo".equalsIgnoreCase(Build.BRAND)) {
            hasPermission &= isVivoFloatWindowAllowed(context);
        }
        return hasPermission;
    }

    public static boolean isVivoFloatWindowAllowed(Context context) {
        String packageName = context.getPackageName();
        Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps");
        String selection = "pkgname = ?";
        String[] selectionArgs = new String[]{packageName};
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(uri, (String[]) null, selection, selectionArgs, (String) null);
            // No cursor, or no row for this package, counts as allowed. A row is allowed when
            // currentmode is 0 and denied for any other value; for example, 1 gives false.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("currentmode");
                int currentmode = cursor.getInt(index);
                return currentmode == 0;
            } else {
                return true;
            }
        } catch (Exception e) {
            return true;
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
    }
}
