package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system's pages about this app: its settings, its store page, and switches a component off and
 * on again so that the system binds it afresh.
 */
public final class AppSettingsLauncher {
    public static final AppSettingsLauncher INSTANCE = new AppSettingsLauncher();

    private AppSettingsLauncher() {
    }

    /** The app's details page in the system settings. */
    public static void openAppDetailsSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        start(context, intent);
    }

    /** The settings where the ROM lets the user allow the app to start by itself: the app's details page. */
    public static void openRomSettings(Context context) {
        openAppDetailsSettings(context);
    }

    /** The app's page in the store app, or on the web when no store app is installed. */
    public static void openMarket(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
        }
        start(context, intent);
    }

    /** Disables and re-enables the component, so that the system rebinds it (a notification listener). */
    public static void resetComponent(Context context, Class<?> component) {
        PackageManager pm = context.getPackageManager();
        ComponentName name = new ComponentName(context, component);
        pm.setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
