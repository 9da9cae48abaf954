/*
 * Notification listener service that reacts only to notifications from two specific app packages.
 * Each posted notification is logged and filtered by package name. It is then handed to
 * handleNotification, which, when a stored setting allows, builds a dialog item from the title,
 * text and app icon and shows it as a pet notice. Afterwards flashEdgeIfEnabled may play an edge
 * flash, and a statistics event is recorded. The package manager is fetched lazily on the first
 * posted notification and kept in a field that handleNotification reads to load the icon.
 */
package pet.notify;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import app.cache.flash.EdgeFlashController;
import app.cache.flash.FlashResourceCache;
import app.log.sink.StatisticsUtil;
import app.util.Logger;

import cn.com.dranelix.db.CommonDBCache;

import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.dorneren.DorneRenManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import pet.dialog.item.AppDialogItem;

public final class PetNotificationListener extends NotificationListenerService {

    public PackageManager packageManager;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification statusBarNotification) {
        // The package manager is cached on first use; handleNotification leaves the icon null if
        // this field is still unset.
        if (packageManager == null) {
            Context applicationContext = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            packageManager = applicationContext.getPackageManager();
        }
        // This is logged before the null check, so a null notification still produces a log line
        // with null as the package.
        Logger.debugWithTag("PetNotificationListener", "onNotificationPosted packageName:" + (statusBarNotification != null ? statusBarNotification.getPackageName() : null) + ' ');
        String packageName = statusBarNotification == null ? null : statusBarNotification.getPackageName();
        if (packageName == null) return;

        // The hash switch is only a fast prefilter that returns early for any other hash; the
        // equals check below confirms the exact names, because different strings can share a hash.
        switch (packageName.hashCode()) {
            case -973170826:
            case 361910168:
                break;
            default:
                return;
        }

        if (!packageName.equals("com.tencent.mm") && !packageName.equals("com.tencent.mobileqq")) return;

        handleNotification(statusBarNotification);
        // This runs even when handleNotification returned early because the setting is off; if
        // handleNotification throws, the flash and the statistics event are both skipped.
        flashEdgeIfEnabled();

        StatisticsUtil.onEventWithLabel("pet_dialog_notification_posted", statusBarNotification.getPackageName());
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification statusBarNotification) {
    }

    public final void handleNotification(StatusBarNotification notification) {
        try {
            // When this stored setting is off, no notice is shown at all.
            if (!CommonDBCache.INSTANCE.getBoolean(R.string.db_key_pet_home_top_open_notification)) {
                return;
            }
            String title = null;
            Bundle notificationExtras = notification.getNotification().extras;
            if (notificationExtras != null) {
                title = notificationExtras.getString("android.title");
            }

            String text = null;
            Bundle extras2 = notification.getNotification().extras;
            if (extras2 != null) {
                text = extras2.getString("android.text");
            }

            Drawable drawable = null;
            PackageManager pm = this.packageManager;
            if (pm != null) {
                // Checked exceptions, such as a package that cannot be found, escape unwrapped
                // through the catch below and abort the notice.
                PackageInfo info = pm.getPackageInfo(notification.getPackageName(), 128);
                if (info != null) {
                    ApplicationInfo appInfo = info.applicationInfo;
                    if (appInfo != null) {
                        drawable = appInfo.loadIcon(this.packageManager);
                    }
                }
            }
            DorneRenManager.INSTANCE.showMainPetNotice(new AppDialogItem(drawable, title, text, notification.getPackageName(), null, 16, null));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void flashEdgeIfEnabled() {
        if (FlashResourceCache.INSTANCE.isEdgeFlashShown()) {
            EdgeFlashController.INSTANCE.playLatestFlash();
            StatisticsUtil.onEvent("pet_show_notification_show_edge_flash");
        }
    }

    // 不包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
