/*
 * Contract for page navigation, message delivery, listener registration and activity-stack upkeep.
 * Implementations supply the abstract methods, and each default method is an alias that forwards
 * its arguments unchanged, or null for a missing Bundle, to one of them. The start, open and push
 * variants go to postMessage, showFragment and showDialog go to navigateTo, the notification
 * variants go to dispatchEvent, the register variants go to registerListener, and exitApp goes to
 * clearStack.
 */
package app.core.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import cn.com.dranelix.genericframework.basic.IResultListener;
import cn.com.dranelix.genericframework.ui.BaseFragment;

import java.util.Stack;

/**
 * 导航管理器：负责页面跳转、消息分发及Activity栈管理
 */
public interface RouteManager {

    Activity getTopActivity();

    void finishActivity(Activity activity);

    void addActivity(Activity activity);

    void clearStack();

    void addFragment(Fragment fragment);

    void removeRoute(String fragmentKey);

    void replaceRoute(String fragmentKey, Bundle inParam);

    void removeActivity(Activity activity);

    Context getContext();

    BaseFragment getFragment(String fmName);

    void unregisterListener(String msgName, NotificationListener owner);

    /**
     * ActivityStackDumper reads a value of this shape as task id keys that map to stacks whose
     * last element is the top activity.
     */
    SparseArray<Stack<Activity>> getActivityStack();

    /**
     * BaseRouteHandler calls this once per action listed in its annotation, passing itself as
     * owner, so one owner can hold several keys.
     */
    void registerListener(String repeatKey, NotificationListener owner);

    void requestFor(String keyword, Bundle params, IResultListener resultListener);

    void dispatchEvent(Notification2 msg);

    void sendMessage(String msgName, Bundle msgData);

    void postMessage(String msgName, Bundle msgData);

    void navigateTo(String targetKeyword, Bundle inParams);

    void navigateWithFlags(String keyword, Bundle params, boolean isSingleTask, int flag);

    void navigateForResult(String viewKeyword, Bundle params, IResultListener resultListener);

    void requestWithCallback(String viewTag, Bundle inParam, IResultListener listener);

    // The same operations under the other names that callers use.

    default void startFragment(String fragmentName) {
        // The one-argument forms pass a null Bundle, so postMessage and navigateTo implementations
        // must accept null arguments.
        postMessage(fragmentName, null);
    }

    default void startFragment(String fragmentName, Bundle args) {
        postMessage(fragmentName, args);
    }

    default void startFragmentWithArgs(String fragmentName, Bundle args) {
        postMessage(fragmentName, args);
    }

    default void openPage(String fragmentName, Bundle args) {
        postMessage(fragmentName, args);
    }

    default void open(String fragmentName, Bundle args) {
        postMessage(fragmentName, args);
    }

    default void pushFragment(String fragmentName) {
        postMessage(fragmentName, null);
    }

    default void pushFragmentWithArgs(String fragmentName, Bundle args) {
        postMessage(fragmentName, args);
    }

    /**
     * The result variants split: startFragmentForResult goes through requestFor, while
     * sendMessageForResult goes through requestWithCallback.
     */
    default void startFragmentForResult(String fragmentName, Bundle args, IResultListener listener) {
        requestFor(fragmentName, args, listener);
    }

    /**
     * This overload and showFragment(String) both reach navigateTo(String, Bundle) with null
     * params.
     */
    default void navigateTo(String fragmentName) {
        navigateTo(fragmentName, null);
    }

    default void showFragment(String fragmentName) {
        navigateTo(fragmentName, null);
    }

    default void showFragment(String fragmentName, Bundle args) {
        navigateTo(fragmentName, args);
    }

    default void showDialog(String fragmentName, Bundle args) {
        navigateTo(fragmentName, args);
    }

    default BaseFragment instantiateFragment(String fragmentName) {
        return getFragment(fragmentName);
    }

    default Activity getCurrentActivity() {
        return getTopActivity();
    }

    /**
     * The four notification aliases differ only in name; each hands the same Notification2 to
     * dispatchEvent.
     */
    default void sendNotification(Notification2 notification) {
        dispatchEvent(notification);
    }

    default void post(Notification2 notification) {
        dispatchEvent(notification);
    }

    default void dispatch(Notification2 notification) {
        dispatchEvent(notification);
    }

    default void notifyResult(Notification2 notification) {
        dispatchEvent(notification);
    }

    default void registerNotification(String name, NotificationListener listener) {
        registerListener(name, listener);
    }

    default void addNotificationListener(String name, NotificationListener listener) {
        registerListener(name, listener);
    }

    default void register(String name, NotificationListener listener) {
        registerListener(name, listener);
    }

    default void unregister(String name, NotificationListener listener) {
        unregisterListener(name, listener);
    }

    default void sendMessageForResult(String action, Bundle params, IResultListener listener) {
        requestWithCallback(action, params, listener);
    }

    /**
     * Exiting here is only clearStack; this default closes nothing else.
     */
    default void exitApp() {
        clearStack();
    }
}
