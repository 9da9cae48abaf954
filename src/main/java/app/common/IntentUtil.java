/*
 * Opens a URL in whichever app handles ACTION_VIEW for it, starting it from the Framework's
 * current top activity. It returns false when no activity resolves, or when parsing or starting
 * throws. True means the start call was made.
 */
package app.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.core.manager.Framework;

public class IntentUtil {
    public static boolean openUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            Activity activity = Framework.getInstance().getEnvironment().getTopActivity();
            PackageManager packageManager = activity.getPackageManager();
            // Resolving first means a URL that no app handles returns false instead of reaching
            // startActivity.
            ActivityInfo info = intent.resolveActivityInfo(packageManager, intent.getFlags());
            if (info == null) {
                return false;
            }

            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
