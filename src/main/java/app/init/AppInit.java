package app.init;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import cn.com.dranelix.lemonpet.business.receiver.packagechange.PackageChangeReceiver;

/**
 * App-wide registrations made once at start: package installs, updates and removals reach the
 * framework's notifications through PackageChangeReceiver (a receiver for them must be registered
 * at run time).
 */
public final class AppInit {
    private AppInit() {
    }

    public static void initialize(Application application) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_RESTARTED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
        filter.addDataScheme("package");
        if (Build.VERSION.SDK_INT >= 33) {
            // System broadcasts still reach a receiver that is not exported.
            application.registerReceiver(new PackageChangeReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            application.registerReceiver(new PackageChangeReceiver(), filter);
        }
    }
}
