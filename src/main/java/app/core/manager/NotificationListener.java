/*
 * Callback that NotificationCenter invokes for each notification posted under the registered name.
 */
package app.core.manager;

/**
 * Notification监听器
 */
public interface NotificationListener {
    void onNotify(final Notification2 notification);
}
