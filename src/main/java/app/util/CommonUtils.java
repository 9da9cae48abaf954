package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.ArrayMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collection;

/**
 * Small app-wide helpers: collections, installed apps, APK install, manifest meta-data.
 */
public final class CommonUtils {
    public static final CommonUtils INSTANCE = new CommonUtils();

    private CommonUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isPackageInstalled(Context context, String packageName, int flags) {
        try {
            context.getPackageManager().getPackageInfo(packageName, flags);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the app's launcher activity; false when it has none.
     */
    public static boolean launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /**
     * Hands the APK file to the package installer, through this app's FileProvider.
     */
    public static void installApk(Activity activity, String filePath) {
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    /**
     * Opens QQ on the page that joins the app's QQ group, whose key the manifest gives as meta-data
     * "qq_group_key". False when there is no key or QQ can't open the page.
     */
    public static boolean joinQqGroup(Context context) {
        String key = getMetaDataString(context, "qq_group_key");
        if (key == null || key.isEmpty()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url="
                + Uri.encode("http://qm.qq.com/cgi-bin/qm/qr?from=app&p=android&k=" + key)));
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getMetaDataString(Context context, String name) {
        return MetaDataReader.INSTANCE.getMetaData(context, name, null);
    }

    /**
     * Starts ArrayMap's shared array caches afresh (empty), so that arrays left in them by an
     * earlier racing use are not handed out. Where the platform hides the fields nothing changes.
     */
    public static void enableArrayMapCache() {
        synchronized (ArrayMap.class) {
            try {
                for (String name : new String[]{"mBaseCache", "mTwiceBaseCache"}) {
                    Field cache = ArrayMap.class.getDeclaredField(name);
                    cache.setAccessible(true);
                    cache.set(null, null);
                    Field size = ArrayMap.class.getDeclaredField(name + "Size");
                    size.setAccessible(true);
                    size.setInt(null, 0);
                }
            } catch (Exception e) {
                Logger.debug("CommonUtils", "ArrayMap cache unchanged: " + e);
            }
        }
    }
}
