/*
 * Turns package install, remove, replace, restart and change broadcasts into framework
 * notifications. It takes the package name from the intent's data URI, stores it in a Bundle under
 * package_name, and posts a notification named after the action. For example, a removal with data
 * package:com.example.app posts package_action_remove carrying com.example.app. Actions outside
 * the switch post nothing.
 */
package cn.com.dranelix.lemonpet.business.receiver.packagechange;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.util.Logger;
import app.core.manager.Framework;
import app.core.manager.Notification2;

public class PackageChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Both data and action are used below, and returning here also keeps the String switch
        // from receiving a null action, which would throw NullPointerException.
        if (intent == null || intent.getData() == null || intent.getAction() == null) {
            return;
        }

        String action = intent.getAction();
        Logger.debug("action: " + action);

        String sender = intent.getData().getSchemeSpecificPart();
        Logger.debug("onReceive: " + sender);
        // For a package: URI the scheme-specific part is the package name; an empty one ends the
        // method without posting anything.
        if (TextUtils.isEmpty(sender)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("package_name", sender);

        // Only the remove branch logs the package it posted.
        switch (action) {
            case Intent.ACTION_PACKAGE_REMOVED:
                Framework.getInstance().getEnvironment().post(
                        Notification2.ofWithData("package_action_remove", bundle));
                Logger.debug("sendNotification: " + sender);
                break;
            case Intent.ACTION_PACKAGE_REPLACED:
                Framework.getInstance().getEnvironment().post(
                        Notification2.ofWithData("package_action_replaced", bundle));
                break;
            case Intent.ACTION_PACKAGE_ADDED:
                Framework.getInstance().getEnvironment().post(
                        Notification2.ofWithData("package_action_added", bundle));
                break;
            case Intent.ACTION_PACKAGE_RESTARTED:
                Framework.getInstance().getEnvironment().post(
                        Notification2.ofWithData("package_action_restarted", bundle));
                break;
            case Intent.ACTION_PACKAGE_CHANGED:
                Framework.getInstance().getEnvironment().post(
                        Notification2.ofWithData("package_action_changed", bundle));
                break;
            case Intent.ACTION_PACKAGE_INSTALL:
                Framework.getInstance().getEnvironment().post(
                        Notification2.ofWithData("package_action_install", bundle));
                break;
        }
    }
}
