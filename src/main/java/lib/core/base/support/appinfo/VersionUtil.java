package lib.core.base.support.appinfo;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version name, as the package manager reports it.
 */
public final class VersionUtil {
    private VersionUtil() {
    }

    /** The version name from the manifest; an empty string when the package cannot be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
