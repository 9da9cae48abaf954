package app.overlay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The overlay checks of app.overlay2.OverlayPermission under the names the pages call: whether the
 * pet may be drawn over other apps, and a request for that permission.
 */
public class OverlayPermission extends app.overlay2.OverlayPermission {

    public static boolean canSkipOverlayCheck(Context context) {
        return canDrawOverlays(context);
    }

    /**
     * True when the permission is already granted; otherwise opens the system page that grants it
     * and returns false.
     */
    public static boolean hasGenericOverlay(Context context) {
        if (canDrawOverlays(context)) {
            return true;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No settings page for it on this device.
        }
        return false;
    }
}
